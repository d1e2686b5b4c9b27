package com.zalrivel.logger.ktx

import android.content.Context
import android.util.Log
import com.zalrivel.logger.TAG
import kotlin.reflect.KClass

/**
 * A custom logging class wrapping Android Logger with extended services.
 *
 * This class provides different levels of logging (verbose, debug, info, warning, error) and
 * passes every log entry to the [Sender] as well.
 *
 */
object Logger {

  /**
   * Logger sender.
   *
   * The [Sender] that receives every log entry.
   */
  private val sender = Sender(true)

  /**
   * Init.
   *
   * Initializes the [Sender] object.
   *
   * @param context The application context.
   */
  fun init(context: Context) {
    // Only forwards the context. The sender is built with true when Logger is first touched, so it
    // already exists before init runs.
    sender.init(context = context)
  }

  /**
   * Set class identifier or classifier for the logger sender.
   *
   * Sets the classifier in the [Sender].
   *
   * @param classifier The classifier to set.
   */
  fun setClassifier(classifier: String) {
    // The classifier is stored only as the sender's customEndpoint. It never appears in the logcat
    // tag or message.
    sender.setCustomEndpoint(classifier)
  }

  /**
   * Sets the log policy for the Sender.
   *
   * You can activate extended log services or disable them.
   *
   * @param isLogExtendEnabled `true` to enable log extend, `false` to disable it.
   */
  fun setLogPolicy(isLogExtendEnabled: Boolean) {
    // This only affects the sender. The Log calls in every level method run whatever the policy
    // is.
    sender.setLogPolicy(isLogCollectionEnabled = isLogExtendEnabled)
  }

  /**
   * Retrieves the simple name of a given class to be used as the log tag.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @return The simple name of the class.
   */
  private fun classTag(callerClass: Class<*>): String = callerClass.simpleName

  /**
   * Formats a given prefix for logging.
   *
   * Encloses the prefix in square brackets and adds a space for formatting purposes.
   *
   * @param prefix The prefix to be formatted.
   * @return The formatted prefix.
   */
  private fun bracketPrefix(prefix: String) = "[$prefix]".plus(" ")

  /**
   * Logs a message at the verbose level.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param message The message to be logged.
   * @return The number of bytes written.
   */
  fun v(callerClass: Class<*>, message: String): Int {
    // The sender is called before Log, so if send throws, nothing reaches logcat. The level goes
    // to the sender as a one-letter string, not as a LoggerType.
    sender.send("v", classTag(callerClass), message)
    // The tag is recomputed from simpleName, which Java gives as empty for anonymous classes. The
    // return value is Log's own.
    return Log.v(classTag(callerClass), message)
  }

  /**
   * Logs a message at the verbose level.
   *
   * Passes the prefix and the message to the sender.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param prefix The prefix to be added to the message.
   * @param message The message to be logged.
   * @return The number of bytes written.
   */
  fun v(callerClass: Class<*>, prefix: String, message: String): Int {
    // The sender gets prefix and message as separate arguments. Only logcat gets the combined
    // text.
    sender.send("v", classTag(callerClass), prefix, message)
    // Example: prefix "Net" and message "timeout" log as "[Net] timeout".
    return Log.v(classTag(callerClass), bracketPrefix(prefix).plus(message))
  }

  /**
   * Logs a message at the verbose level, including an exception.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param message The message to be logged.
   * @param t The exception to be logged.
   * @return The number of bytes written.
   */
  fun v(callerClass: Class<*>, message: String, t: Throwable?): Int {
    // t may be null and is forwarded unchanged to both the sender and Log.
    sender.send("v", classTag(callerClass), message, t)
    return Log.v(classTag(callerClass), message, t)
  }

  /**
   * Logs a prefixed message at the verbose level, including an exception.
   */
  fun v(callerClass: Class<*>, prefix: String, message: String, t: Throwable?): Int {
    sender.send("v", classTag(callerClass), prefix, message, t)
    return Log.v(classTag(callerClass), bracketPrefix(prefix).plus(message), t)
  }

  /**
   * Logs a message at the verbose level.
   */
  fun v(callerClass: KClass<*>, message: String): Int {
    // Unlike the Class overloads, this tag comes from KClass and can be "null" rather than empty.
    sender.send("v", callerClass.TAG, message)
    return Log.v(callerClass.TAG, message)
  }

  /**
   * Logs a prefixed message at the verbose level.
   */
  fun v(callerClass: KClass<*>, prefix: String, message: String): Int {
    // Same split as the Class version: the prefix stays separate for the sender and is bracketed
    // only for logcat.
    sender.send("v", callerClass.TAG, prefix, message)
    return Log.v(callerClass.TAG, bracketPrefix(prefix).plus(message))
  }

  /**
   * Logs a message at the verbose level, including an exception.
   */
  fun v(callerClass: KClass<*>, message: String, t: Throwable?): Int {
    sender.send("v", callerClass.TAG, message, t)
    return Log.v(callerClass.TAG, message, t)
  }

  /**
   * Logs a prefixed message at the verbose level, including an exception.
   */
  fun v(callerClass: KClass<*>, prefix: String, message: String, t: Throwable?): Int {
    sender.send("v", callerClass.TAG, prefix, message, t)
    return Log.v(callerClass.TAG, bracketPrefix(prefix).plus(message), t)
  }

  /**
   * Logs a message at the debug level.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param message The message to be logged.
   * @return The number of bytes written.
   */
  fun d(callerClass: Class<*>, message: String): Int {
    // The debug overloads copy the verbose ones with level "d". A change to one level's sender or
    // Log path must be repeated in every level.
    sender.send("d", classTag(callerClass), message)
    return Log.d(classTag(callerClass), message)
  }

  /**
   * Logs a message at the debug level.
   *
   * Passes the prefix and the message to the sender.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param prefix The prefix to be added to the message.
   * @param message The message to be logged.
   * @return The number of bytes written.
   */
  fun d(callerClass: Class<*>, prefix: String, message: String): Int {
    sender.send("d", classTag(callerClass), prefix, message)
    return Log.d(classTag(callerClass), bracketPrefix(prefix).plus(message))
  }

  /**
   * Logs a message at the debug level, including an exception.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param message The message to be logged.
   * @param t The exception to be logged.
   * @return The number of bytes written.
   */
  fun d(callerClass: Class<*>, message: String, t: Throwable?): Int {
    sender.send("d", classTag(callerClass), message, t)
    return Log.d(classTag(callerClass), message, t)
  }

  /**
   * Logs a prefixed message at the debug level, including an exception.
   */
  fun d(callerClass: Class<*>, prefix: String, message: String, t: Throwable?): Int {
    sender.send("d", classTag(callerClass), prefix, message, t)
    return Log.d(classTag(callerClass), bracketPrefix(prefix).plus(message), t)
  }

  /**
   * Logs a message at the debug level.
   */
  fun d(callerClass: KClass<*>, message: String): Int {
    sender.send("d", callerClass.TAG, message)
    return Log.d(callerClass.TAG, message)
  }

  /**
   * Logs a prefixed message at the debug level.
   */
  fun d(callerClass: KClass<*>, prefix: String, message: String): Int {
    sender.send("d", callerClass.TAG, prefix, message)
    return Log.d(callerClass.TAG, bracketPrefix(prefix).plus(message))
  }

  /**
   * Logs a message at the debug level, including an exception.
   */
  fun d(callerClass: KClass<*>, message: String, t: Throwable?): Int {
    sender.send("d", callerClass.TAG, message, t)
    return Log.d(callerClass.TAG, message, t)
  }

  /**
   * Logs a prefixed message at the debug level, including an exception.
   */
  fun d(callerClass: KClass<*>, prefix: String, message: String, t: Throwable?): Int {
    sender.send("d", callerClass.TAG, prefix, message, t)
    return Log.d(callerClass.TAG, bracketPrefix(prefix).plus(message), t)
  }

  /**
   * Logs a message at the info level.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param message The message to be logged.
   * @return The number of bytes written.
   */
  fun i(callerClass: Class<*>, message: String): Int {
    // The info overloads follow the same sender-then-Log order, with level "i".
    sender.send("i", classTag(callerClass), message)
    return Log.i(classTag(callerClass), message)
  }

  /**
   * Logs a message at the info level.
   *
   * Passes the prefix and the message to the sender.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param prefix The prefix to be added to the message.
   * @param message The message to be logged.
   * @return The number of bytes written.
   */
  fun i(callerClass: Class<*>, prefix: String, message: String): Int {
    sender.send("i", classTag(callerClass), prefix, message)
    return Log.i(classTag(callerClass), bracketPrefix(prefix).plus(message))
  }

  /**
   * Logs a message at the info level, including an exception.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param message The message to be logged.
   * @param t The exception to be logged.
   * @return The number of bytes written.
   */
  fun i(callerClass: Class<*>, message: String, t: Throwable?): Int {
    sender.send("i", classTag(callerClass), message, t)
    return Log.i(classTag(callerClass), message, t)
  }

  /**
   * Logs a prefixed message at the info level, including an exception.
   */
  fun i(callerClass: Class<*>, prefix: String, message: String, t: Throwable?): Int {
    sender.send("i", classTag(callerClass), prefix, message, t)
    return Log.i(classTag(callerClass), bracketPrefix(prefix).plus(message), t)
  }

  /**
   * Logs a message at the info level.
   */
  fun i(callerClass: KClass<*>, message: String): Int {
    sender.send("i", callerClass.TAG, message)
    return Log.i(callerClass.TAG, message)
  }

  /**
   * Logs a prefixed message at the info level.
   */
  fun i(callerClass: KClass<*>, prefix: String, message: String): Int {
    sender.send("i", callerClass.TAG, prefix, message)
    return Log.i(callerClass.TAG, bracketPrefix(prefix).plus(message))
  }

  /**
   * Logs a message at the info level, including an exception.
   */
  fun i(callerClass: KClass<*>, message: String, t: Throwable?): Int {
    sender.send("i", callerClass.TAG, message, t)
    return Log.i(callerClass.TAG, message, t)
  }

  /**
   * Logs a prefixed message at the info level, including an exception.
   */
  fun i(callerClass: KClass<*>, prefix: String, message: String, t: Throwable?): Int {
    sender.send("i", callerClass.TAG, prefix, message, t)
    return Log.i(callerClass.TAG, bracketPrefix(prefix).plus(message), t)
  }

  /**
   * Logs a message at the warning level.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param message The message to be logged.
   * @return The number of bytes written.
   */
  fun w(callerClass: Class<*>, message: String): Int {
    // The warning overloads follow the same sender-then-Log order, with level "w".
    sender.send("w", classTag(callerClass), message)
    return Log.w(classTag(callerClass), message)
  }

  /**
   * Logs a message at the warning level.
   *
   * Passes the prefix and the message to the sender.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param prefix The prefix to be added to the message.
   * @param message The message to be logged.
   * @return The number of bytes written.
   */
  fun w(callerClass: Class<*>, prefix: String, message: String): Int {
    sender.send("w", classTag(callerClass), prefix, message)
    return Log.w(classTag(callerClass), bracketPrefix(prefix).plus(message))
  }

  /**
   * Logs a message at the warning level, including an exception.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param message The message to be logged.
   * @param t The exception to be logged.
   * @return The number of bytes written.
   */
  fun w(callerClass: Class<*>, message: String, t: Throwable?): Int {
    sender.send("w", classTag(callerClass), message, t)
    return Log.w(classTag(callerClass), message, t)
  }

  /**
   * Logs a prefixed message at the warning level, including an exception.
   */
  fun w(callerClass: Class<*>, prefix: String, message: String, t: Throwable?): Int {
    sender.send("w", classTag(callerClass), prefix, message, t)
    return Log.w(classTag(callerClass), bracketPrefix(prefix).plus(message), t)
  }

  /**
   * Logs a message at the warning level.
   */
  fun w(callerClass: KClass<*>, message: String): Int {
    sender.send("w", callerClass.TAG, message)
    return Log.w(callerClass.TAG, message)
  }

  /**
   * Logs a prefixed message at the warning level.
   */
  fun w(callerClass: KClass<*>, prefix: String, message: String): Int {
    sender.send("w", callerClass.TAG, prefix, message)
    return Log.w(callerClass.TAG, bracketPrefix(prefix).plus(message))
  }

  /**
   * Logs a message at the warning level, including an exception.
   */
  fun w(callerClass: KClass<*>, message: String, t: Throwable?): Int {
    sender.send("w", callerClass.TAG, message, t)
    return Log.w(callerClass.TAG, message, t)
  }

  /**
   * Logs a prefixed message at the warning level, including an exception.
   */
  fun w(callerClass: KClass<*>, prefix: String, message: String, t: Throwable?): Int {
    sender.send("w", callerClass.TAG, prefix, message, t)
    return Log.w(callerClass.TAG, bracketPrefix(prefix).plus(message), t)
  }

  /**
   * Logs a message at the error level.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param message The message to be logged.
   * @return The number of bytes written.
   */
  fun e(callerClass: Class<*>, message: String): Int {
    // Error level is sent as "e", while LoggerType names the top level EXCEPTION. The two are not
    // linked here.
    sender.send("e", classTag(callerClass), message)
    return Log.e(classTag(callerClass), message)
  }

  /**
   * Logs an exception at the error level.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param error The throwable error to be logged.
   * @return The number of bytes written.
   */
  fun e(callerClass: Class<*>, error: Throwable?): Int {
    // A null error, or one with a null message, is logged with the text UNDEFINED. The error
    // itself is still passed and may be null.
    sender.send("e", classTag(callerClass), error?.message ?: "UNDEFINED", error)
    return Log.e(classTag(callerClass), error?.message ?: "UNDEFINED", error)
  }

  /**
   * Logs a message at the error level, including an exception.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param message The message to be logged.
   * @param t The exception to be logged.
   * @return The number of bytes written.
   */
  fun e(callerClass: Class<*>, message: String, t: Throwable?): Int {
    sender.send("e", classTag(callerClass), message, t)
    return Log.e(classTag(callerClass), message, t)
  }

  /**
   * Logs a prefixed message at the error level.
   */
  fun e(callerClass: Class<*>, prefix: String, message: String): Int {
    // Prefixed error logging brackets the prefix only for logcat, as at the other levels.
    sender.send("e", classTag(callerClass), prefix, message)
    return Log.e(classTag(callerClass), bracketPrefix(prefix).plus(message))
  }

  /**
   * Logs a prefixed message at the error level, including an exception.
   */
  fun e(callerClass: Class<*>, prefix: String, message: String, t: Throwable?): Int {
    sender.send("e", classTag(callerClass), prefix, message, t)
    return Log.e(classTag(callerClass), bracketPrefix(prefix).plus(message), t)
  }

  /**
   * Logs an exception at the error level.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param error The throwable error to be logged.
   * @return The number of bytes written.
   */
  fun e(callerClass: KClass<*>, error: Throwable?): Int {
    // Same UNDEFINED fallback as the Class overload. The sender and logcat receive identical text.
    sender.send("e", callerClass.TAG, error?.message ?: "UNDEFINED", error)
    return Log.e(callerClass.TAG, error?.message ?: "UNDEFINED", error)
  }

  /**
   * Logs a message at the error level.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param message The message to be logged.
   * @return The number of bytes written.
   */
  fun e(callerClass: KClass<*>, message: String): Int {
    sender.send("e", callerClass.TAG, message)
    return Log.e(callerClass.TAG, message)
  }

  /**
   * Logs a message at the error level, including an exception.
   *
   * @param callerClass The class for which the log tag is to be retrieved.
   * @param message The message to be logged.
   * @param t The exception to be logged.
   * @return The number of bytes written.
   */
  fun e(callerClass: KClass<*>, message: String, t: Throwable?): Int {
    sender.send("e", callerClass.TAG, message, t)
    return Log.e(callerClass.TAG, message, t)
  }

  /**
   * Logs a prefixed message at the error level.
   */
  fun e(callerClass: KClass<*>, prefix: String, message: String): Int {
    // The sender receives the raw prefix, and logcat receives "[prefix] message".
    sender.send("e", callerClass.TAG, prefix, message)
    return Log.e(callerClass.TAG, bracketPrefix(prefix).plus(message))
  }

  /**
   * Logs a prefixed message at the error level, including an exception.
   */
  fun e(callerClass: KClass<*>, prefix: String, message: String, t: Throwable?): Int {
    sender.send("e", callerClass.TAG, prefix, message, t)
    return Log.e(callerClass.TAG, bracketPrefix(prefix).plus(message), t)
  }
}
