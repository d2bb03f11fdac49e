/*
 * Resumes playback from a broadcast: on the "com.myavang.play" action with a "player" extra of
 * "start", the shared media player starts and the player's progress updates are scheduled again.
 * Every broadcast is logged, and other actions or commands cause nothing else.
 */
package com.meltelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

class PlayerBroadcastReceiver extends BroadcastReceiver {
    final MusicPlayer player;

    PlayerBroadcastReceiver(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("ReceiverPlayer", "Broadcast received: " + action);
        if (action.equals("com.myavang.play")) {
            Bundle extras = intent.getExtras();
            String command = extras.getString("player");

            if (command.equals("start")) {
                config.mediaPlayer.start();
                player.scheduleProgressUpdate();
            }
        }
    }
}
