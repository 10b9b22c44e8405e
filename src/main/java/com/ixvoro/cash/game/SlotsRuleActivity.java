package com.ixvoro.cash.game;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.SlotSettingBean;
import com.ixvoro.cash.game.listener.TouchEffectListener;

/**
 * The slot payouts: the cost of one bet, the highest multiple, and what three of each symbol pay,
 * from the settings the slot screen passes as the "settings" extra.
 */
public class SlotsRuleActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slots_rule);

        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        backButton.setOnTouchListener(new TouchEffectListener());

        SlotSettingBean settings = (SlotSettingBean) getIntent().getSerializableExtra("settings");
        TextView rulesText = (TextView) findViewById(R.id.tv_rules);
        StringBuilder rules = new StringBuilder(
                getString(R.string.slots_rule_cost, settings.getAmount(), settings.getMax_multiple()));
        if (settings.getPayouts() != null) {
            for (SlotSettingBean.Payout payout : settings.getPayouts()) {
                rules.append('\n').append(getString(R.string.slots_rule_payout, payout.getIndex(), payout.getMultiple()));
            }
        }
        rulesText.setText(rules.toString());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
