/*
 * Stand-in for com.google.firebase:firebase-messaging, which no registry reached here serves. There
 * is no push service here: the token is a random UUID made once per process, and getToken() gives
 * a task already completed with it.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
  private static final String TOKEN = UUID.randomUUID().toString();

  private FirebaseMessaging() {
  }

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  public Task<String> getToken() {
    return Tasks.forResult(TOKEN);
  }
}
