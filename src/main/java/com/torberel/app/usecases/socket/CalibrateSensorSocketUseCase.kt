/*
 * Keeps one TCP socket to the sensor host and turns its traffic into three Rx streams: connection
 * state, command replies and batches of measurement points. connect opens the socket off the
 * caller's thread and reports whether it connected. write then sends each command on its own
 * executor thread and, unless a stream is already running, reads one reply line through the shared
 * reader. When that reply has calibrStart equal to "1", the same thread keeps reading lines,
 * splitting point arrays from replies, until the peer closes, an I/O error occurs or disconnect
 * closes the socket. All methods share the socket, reader and isStream fields, so write needs a
 * connect method to have finished first.
 */
package com.torberel.app.usecases.socket

import com.torberel.app.network.Hosts
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.Type
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class CalibrateSensorSocketUseCase {
    private var socket: Socket? = null
    /**
     * Taken from the current socket on every write and closed by disconnect.
     */
    private var outputStream: OutputStream? = null
    /**
     * The raw reader under the shared BufferedReader, kept only so disconnect can close it.
     */
    private var inputStream: InputStreamReader? = null
    /**
     * One reader per socket, shared by every command, so no reply is left in another reader's
     * buffer. It is made on first use and dropped whenever the socket changes.
     */
    private var reader: BufferedReader? = null
    /**
     * Set by the thread that runs the stream loop and read by other write threads, so volatile
     * makes the early return in write see the change.
     */
    @Volatile
    private var isStream: Boolean = false
    /**
     * BehaviorSubjects replay their latest value, so a late subscriber gets the last points, reply
     * or connection state at once.
     */
    private val eventSubject = BehaviorSubject.create<List<TcpData>>()
    private val responseSubject = BehaviorSubject.create<Result<TCPResponse>>()
    private val isConnectionValid = BehaviorSubject.createDefault(false)
    /**
     * Read only by startRead; write keeps its own local line.
     */
    private var dataJson: String? = ""

    init {
        // Every 5 seconds, logs whether a socket is set and whether it is connected; nothing else
        // uses this timer.
        Observable.interval(5, TimeUnit.SECONDS)
            .map {
                Log.i(
                    "TCP_VM_THREAD_CORE",
                    "[i] Socket connection watchdog,\n" +
                            "is alive: ${socket != null}\n" +
                            "is connected: ${socket?.isConnected}"
                )
            }
            .subscribe()
    }

    fun connect() {

        Log.d("TCPCheker", "Start connection from use case")
        // Publishes false first, so observers see "not connected" while the attempt runs.
        isConnectionValid.onNext(false)
        Executors.newSingleThreadExecutor().execute {
            try {
                val skt = Socket()
                // The timeout is 60 * 1000 = 60000 ms; a host that does not answer in 60 seconds
                // throws, and the catch below reports false.
                skt.connect(InetSocketAddress(Hosts.sensor, Hosts.sensorTcpPort), 60 * 1000)
                socket = skt
                // Drops the old reader so the next write builds one over this socket's input
                // stream.
                reader = null
                Log.d("TCPCheker", "soket =${socket?.isConnected}")
                socket?.also {
                    val isConnected = it.isConnected
                    Log.d("TCPCheker", " isConnectionValid.onNext($isConnected)")
                    isConnectionValid.onNext(isConnected)
                }
            } catch (e: Exception) {
                isConnectionValid.onNext(false)
                Log.d("TCPCheker", "error connection")
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the blocking constructor with no timeout and does not publish to isConnectionValid, so
     * observeConnection shows no change from this call.
     */
    fun connectCalibration() {
        Log.d("TCPCheker", "Start connection from use case")
        Executors.newSingleThreadExecutor().execute {
            try {
                socket = Socket(Hosts.sensor, Hosts.sensorTcpPort)
                reader = null
                Log.d("TCPCheker", "soket =${socket?.isConnected}")
            } catch (e: Exception) {
                Log.d("TCPCheker", "error connection")
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends "command=value" plus NUL, so write("start", 1) sends start=1 and then a NUL. Each call
     * gets a new single-thread executor, so calls run in parallel, and their replies reach
     * observers only through responseSubject and eventSubject.
     */
    fun write(command: String, value: Any) {
        Executors.newSingleThreadExecutor().execute {
            // Local, so a command and a running stream loop never overwrite each other's line.
            var dataJson: String?
            try {
                Log.w("TCP_VM_THREAD_CORE", "=[START]=================>>")
                outputStream = socket?.getOutputStream()
                // Commands are terminated with a NUL character
                val data = "$command=$value\u0000"

                Log.d("TCPCheker", "data what was write in use case - $data")
                Log.d("TorberelSocketConnection", data)
                Log.w("TCP_VM_THREAD_CORE", "[SEND] : $data")
                outputStream?.write(data.toByteArray(Charsets.UTF_8))
                // While a stream runs, its loop is the socket's one reader and hands this reply on.
                if (isStream) return@execute

                Log.w(
                    "TCP_VM_THREAD_CORE",
                    "Socket.inputStream is [${socket?.inputStream != null}] ${socket?.inputStream}"
                )

                // The lock stops two write threads that both find reader null from each making
                // their own reader over the same stream.
                val bf = synchronized(this) {
                    reader ?: BufferedReader(InputStreamReader(socket?.inputStream).also { inputStream = it })
                        .also { reader = it }
                }

                Log.w("TCP_VM_THREAD_CORE", "bf is [true] $bf")

                // Blocks until the sensor sends a newline-terminated line; null means the peer
                // closed the connection.
                dataJson = bf.readLine()
                Log.w("TCP_VM_THREAD_CORE", "[RECV] : $dataJson")
                Log.w("TCP_VM_THREAD_CORE", "DATA JSON -----> $dataJson")
                // Only a line with "[" is parsed as a reply array; any other line publishes
                // nothing.
                val isParsable = dataJson?.contains("[") == true
                Log.d("TCP_VM_THREAD_CORE", "[0] Predicate to evaluate parser: $isParsable")
                if (isParsable) {
                    Log.d("TorberelSocketConnection", dataJson.toString())
                    val response = parseReplies(dataJson)

                    Log.d("TCP_VM_THREAD_CORE", "[1] Parsed response $response")
                    if (response != null) {
                        // An empty array publishes nothing; otherwise only the last reply in the
                        // array is passed on.
                        val takeId = response.isNotEmpty()
                        Log.d("TCP_VM_THREAD_CORE", "[2] TakeId predicate: $takeId")
                        if (takeId) {
                            Log.d("TCPCheker", "Use case to vm = ${response.last()}")
                            Log.d("TCP_VM_THREAD_CORE", "[3] ------> : ${response.last()}")
                            responseSubject?.onNext(Result.success(response.last()))
                            // A calibrStart of "1" turns this thread into the stream reader: the
                            // loop below then runs on it, and later writes skip reading.
                            if (response.last().calibrStart == "1") {
                                Log.d("TCPCheker", " is start stream")
                                isStream = true
                            }
                        }
                    }
                }
                Log.w("TCP_VM_THREAD_CORE", "isStream = $isStream")
                // An IOException or the end of the stream ends this loop; disconnect() closing the
                // socket makes the blocking read throw one.
                while (isStream) {
                    try {
                        Log.d("TCPCheker", "calibration stream")
                        dataJson = bf.readLine()
                        Log.d("TCPCheker", "$dataJson end of buffer reader")
                        // End of stream ends the loop after this pass.
                        if (dataJson == null) isStream = false

                        if (dataJson != null) {
                            // A line with a comma is taken as a batch of points; a "[" line
                            // without one is taken as a command reply.
                            if (dataJson?.contains(",") == true) {
                                Log.d("TorberelSocketConnection", dataJson.toString())
                                val json = dataJson ?: ""
                                // Cuts the line down to the first bracketed array before Gson
                                // parses it.
                                val jsonCleaned = jsonCleaner(json)
                                val gson = Gson()
                                val listType: Type =
                                    object : TypeToken<List<TcpData>>() {}.type
                                val list: ArrayList<TcpData> =
                                    gson.fromJson<ArrayList<TcpData>>(jsonCleaned, listType)
                                Log.d("TCPCheker", "list is empty = ${list.isEmpty()}")
                                list.let { sourceList ->
                                    if (sourceList.isNotEmpty()) {
                                        Log.d("TCPCheker", "Use case to vm list of points")
                                        eventSubject.onNext(sourceList)
                                    }
                                }
                            } else if (dataJson?.contains("[") == true) {
                                // The reply to a command sent while the stream runs.
                                parseReplies(dataJson)?.lastOrNull()?.let { responseSubject.onNext(Result.success(it)) }
                            }
                        }
                    } catch (e: IOException) {
                        Log.e("TCPCheker", "IOException occured", e)
                        isStream = false
                        responseSubject?.onNext(Result.failure(e))
                    } catch (e: Exception) {
                        Log.e("TCPCheker", "error in calibration")
                        e.printStackTrace()
                        responseSubject?.onNext(Result.failure(e))
                    }
                }
            } catch (e: IOException) {
                Log.e("TCPCheker", "IOException occured", e)
                isStream = false
                responseSubject?.onNext(Result.failure(e))
            } catch (e: Exception) {
                Log.d("TCPCheker", "error in write command")
                isStream = false
                e.printStackTrace()
                responseSubject?.onNext(Result.failure(e))
            }
        }
    }

    /**
     * A reply line, with any "HTTP/1.1 200 OK" prefix dropped, read as the JSON array of replies.
     */
    private fun parseReplies(line: String?): List<TCPResponse>? {
        // Gson returns null for a null or empty line, and callers treat that as no reply.
        val listType: Type = object : TypeToken<List<TCPResponse>>() {}.type
        return Gson().fromJson<List<TCPResponse>>(line?.replace("HTTP/1.1 200 OK", ""), listType)
    }

    /**
     * Keeps only the text between the first "[" and the first "]" and wraps it in brackets again:
     * "HTTP/1.1 200 OK[{a},{b}]" becomes "[{a},{b}]". A line with no "]" makes substring throw,
     * and the stream loop's catch turns that into a failure.
     */
    private fun jsonCleaner(dataJson: String): String {
        val cleaned = dataJson.replace("HTTP/1.1 200 OK", "")
        val dataJsonCleaned =
            cleaned.substring(cleaned.indexOf("[") + 1, cleaned.indexOf("]"))
        Log.d("TCPCheker", "dataJsonCleaned = $dataJsonCleaned")
        return "[${cleaned.substring(cleaned.indexOf("[") + 1, cleaned.indexOf("]"))}]"
    }

    private fun startRead() {
        Executors.newSingleThreadExecutor().execute {
            Log.d("TCPCheker", "start calibration case")
            while (isStream == true) {
                try {
                    val bf = BufferedReader(inputStream)
                    val str = bf.readLine()
                    Log.d("TCPCheker", "dataJson calibration = $str")
                    if (dataJson != null) {
                        if (dataJson?.contains(",") == true) {
                            Log.d("TorberelSocketConnection", dataJson.toString())
                            val json = dataJson ?: ""
                            val jsonCleaned = jsonCleaner(json)
                            val gson = Gson()
                            val listType: Type = object : TypeToken<List<TcpData>>() {}.type
                            val list: ArrayList<TcpData> =
                                gson.fromJson<ArrayList<TcpData>>(jsonCleaned, listType)
                            Log.d("TCPCheker", "list is empty = ${list.isEmpty()}")
                            list.let { sourceList ->
                                if (sourceList.isNotEmpty()) {
                                    Log.d("TCPCheker", "Use case to vm list of points")
                                    eventSubject.onNext(sourceList)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.d("TCPCheker", "error in calibration")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * LATEST keeps only the newest item when a subscriber falls behind, so slow consumers skip
     * point batches and do not queue them.
     */
    fun observeMessage(): Flowable<List<TcpData>> = eventSubject.toFlowable(BackpressureStrategy.LATEST)
    fun observeResponse(): Flowable<Result<TCPResponse>> = responseSubject.toFlowable(BackpressureStrategy.LATEST)
    fun observeConnection(): Flowable<Boolean> = isConnectionValid.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Closing the socket makes a blocked readLine in a running stream loop throw an IOException,
     * which ends that loop and clears isStream.
     */
    fun disconnect() {
        outputStream?.close()
        inputStream?.close()
        socket?.close()
        // Clearing socket and reader makes the next connect start clean and makes the next write
        // build a new reader.
        socket = null
        reader = null

        // Resets every stream so replaying subscribers see an empty list, a blank reply and false
        // instead of stale values.
        eventSubject.onNext(emptyList())
        responseSubject.onNext(Result.success(TCPResponse()))
        isConnectionValid.onNext(false)
    }

    fun reconnect() {

    }

}
