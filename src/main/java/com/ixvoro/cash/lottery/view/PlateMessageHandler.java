/*
 * Frame loop of LotteryPlateView: message 0 moves one frame and reposts itself, and message 1 ends
 * the spin. The wheel accelerates past 1.2 degrees per ms, then holds that speed until the request
 * succeeds. It then brakes to 0.1 and creeps until it is inside the stop zone.
 */
package com.ixvoro.cash.lottery.view;

import android.os.Handler;
import android.os.Message;

class PlateMessageHandler implements Handler.Callback{
    final LotteryPlateView plate;

    PlateMessageHandler(LotteryPlateView plate){
        this.plate = plate;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (!plate.stopping) {
                    // Above 1.2, a successful request starts braking; otherwise acceleration is
                    // set to zero so the speed holds.
                    if (plate.velocity > 1.2) {
                        if (plate.requestSuccess) {
                            plate.acceleration = -4e-4;
                            plate.stopping = true;
                        } else {
                            plate.acceleration = 0;
                        }
                    }
                    // Each frame moves v*t + a*t²/2 degrees; with an updated v of 1.2, a = -4e-4
                    // and t = 20, that is 24 - 0.08 = 23.92 degrees.
                    plate.velocity = plate.velocity + plate.acceleration * plate.frameDelay;
                    plate.handler.sendEmptyMessageDelayed(0, plate.frameDelay);
                    //Sa=V0 * t + 0.5*a*t^2
                    plate.rotate(plate.velocity * plate.frameDelay + plate.acceleration * plate.frameDelay * plate.frameDelay / 2);
                } else {
                    // Braking at -4e-4 takes velocity from 1.2 down to 0.1 in about 138 frames,
                    // roughly 2.75 s.
                    if (plate.velocity > 0.1) {
                        plate.velocity = plate.velocity + plate.acceleration * plate.frameDelay;
                        plate.handler.sendEmptyMessageDelayed(0, plate.frameDelay);
                        //Sa=V0 * t + 0.5*a*t^2
                        plate.rotate(plate.velocity * plate.frameDelay + plate.acceleration * plate.frameDelay * plate.frameDelay / 2);
                    } else {
                        // Velocity is no longer reduced here, so the wheel creeps about 1.9
                        // degrees per frame (0.1*20 - 0.08) until it enters the zone.
                        if (plate.isInZone()) {
                            plate.handler.sendEmptyMessage(1);
                        } else {
                            plate.handler.sendEmptyMessageDelayed(0, plate.frameDelay);
                            plate.rotate(plate.velocity * plate.frameDelay + plate.acceleration * plate.frameDelay * plate.frameDelay / 2);
                        }
                    }
                }
                plate.invalidate();
                break;
            case 1:
                plate.running = false;
                plate.velocity = 0;
                // Clears any queued frame so the plate stays still once the end has been reported.
                plate.handler.removeMessages(0);
                if (plate.rotatingListener != null) {
                    plate.rotatingListener.onRotateEnd(plate.won);
                }
                break;
        }

        return true;
    }
}
