/*
 * Declares Activity lifecycle, menu, panel, dialog, key, touch and window callbacks as a contract
 * for an implementer to handle, plus setActivity to pass in the host Activity. The names and
 * parameters follow android.app.Activity. Every method that returns boolean there returns a boxed
 * Boolean here, so a caller that unboxes a result must handle a null return.
 */
package com.ixraren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public interface IActivity {
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onAttachedToWindow();
    void onBackPressed();
    Boolean onCreateOptionsMenu(Menu menu);
    void onChildTitleChanged(Activity childActivity, CharSequence title);
    View onCreatePanelView(int featureId);
    Boolean onMenuItemSelected(int featureId, MenuItem item);
    void onContextMenuClosed(Menu menu);
    Boolean onOptionsItemSelected(MenuItem item);
    void onConfigurationChanged(Configuration newConfig);
    void onPanelClosed(int featureId, Menu menu);
    void onContentChanged();
    Boolean onPrepareOptionsMenu(Menu menu);
    Boolean onContextItemSelected(MenuItem item);
    Boolean onPreparePanel(int featureId, View view, Menu menu);
    void onCreate(Bundle savedInstanceState);
    void onPostCreate(Bundle savedInstanceState);
    CharSequence onCreateDescription();
    void onPostResume();
    void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo);
    void onRestart();
    /**
     * Two overloads follow Activity's onCreateDialog(int) and onCreateDialog(int, Bundle). An
     * implementer should expect either one, depending on which the host forwards.
     */
    Dialog onCreateDialog(int id);
    void onRestoreInstanceState(Bundle state);
    Object onRetainNonConfigurationInstance();
    View onCreateView(String name, Context context, AttributeSet attrs);
    void onResume();
    void onSaveInstanceState(Bundle outState);
    Dialog onCreateDialog(int id, Bundle args);
    Boolean onSearchRequested();
    Boolean onCreatePanelMenu(int featureId, Menu menu);
    void onStart();
    Boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas);
    void onStop();
    void onDetachedFromWindow();
    void onTitleChanged(CharSequence title, int color);
    Boolean onKeyDown(int keyCode, KeyEvent event);
    Boolean onTouchEvent(MotionEvent event);
    void onDestroy();
    Boolean onKeyLongPress(int keyCode, KeyEvent event);
    Boolean onTrackballEvent(MotionEvent event);
    Boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);
    void onUserInteraction();
    Boolean onKeyUp(int keyCode, KeyEvent event);
    void onUserLeaveHint();
    void onLowMemory();
    Boolean onMenuOpened(int featureId, Menu menu);
    void onWindowAttributesChanged(WindowManager.LayoutParams params);
    void onNewIntent(Intent intent);
    /**
     * Takes a primitive boolean, unlike the boxed Boolean return types elsewhere in this
     * interface.
     */
    void onWindowFocusChanged(boolean hasFocus);
    void onOptionsMenuClosed(Menu menu);
    void onPause();
    /**
     * Like onCreateDialog, this comes in a one-argument and a Bundle-taking overload.
     */
    void onPrepareDialog(int id, Dialog dialog);
    void onPrepareDialog(int id, Dialog dialog, Bundle args);

    /**
     * This is the only method that is not an Activity callback. It passes in the Activity that the
     * other methods act for.
     */
    void setActivity(Activity activity);
}
