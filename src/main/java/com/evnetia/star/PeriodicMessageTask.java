/*
 * The loop checks SDK.isAirpushThread only before each send, so clearing the flag stops it after
 * at most one more sleep.
 */
package com.evnetia.star;

// 按固定间隔向 SDK.handler 发送消息 108
class PeriodicMessageTask implements Runnable {
    private final int intervalMillis;

    PeriodicMessageTask(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void run() {
        while (SDK.isAirpushThread) {
            SDK.handler.sendEmptyMessage(SDK.HANDLER_Ap);
            try {
                Thread.sleep(intervalMillis);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
