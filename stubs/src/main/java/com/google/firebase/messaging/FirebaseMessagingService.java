/*
 * Stand-in for com.google.firebase:firebase-messaging, which no registry reached here serves: the
 * service the app extends. There is no push service here, so nothing calls onNewToken or
 * onMessageReceived on its own; both do nothing unless overridden.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
  public void onNewToken(String token) {
  }

  public void onMessageReceived(RemoteMessage remoteMessage) {
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
