/*
 * Stand-in for com.google.firebase:firebase-messaging, which no registry reached here serves: a
 * push message, built from its data map and an optional notification. It has no message id (null)
 * and its notification no click action (null).
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
  private final Map<String, String> data;
  private final Notification notification;

  public RemoteMessage(Map<String, String> data, Notification notification) {
    this.data = data == null ? Collections.emptyMap()
        : Collections.unmodifiableMap(new HashMap<>(data));
    this.notification = notification;
  }

  public String getMessageId() {
    return null;
  }

  public Map<String, String> getData() {
    return data;
  }

  /** Null when the message has no notification. */
  public Notification getNotification() {
    return notification;
  }

  public static class Notification {
    private final String title;
    private final String body;

    public Notification(String title, String body) {
      this.title = title;
      this.body = body;
    }

    public String getTitle() {
      return title;
    }

    public String getBody() {
      return body;
    }

    public String getClickAction() {
      return null;
    }

    @Override
    public String toString() {
      return "Notification(title=" + title + ", body=" + body + ")";
    }
  }
}
