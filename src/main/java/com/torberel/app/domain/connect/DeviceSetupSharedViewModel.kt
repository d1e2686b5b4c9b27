/*
 * Runs a device setup sequence by writing named settings to a sensor over the tcpSocket use case
 * and turning the device's replies into LiveData events for the UI. At construction it subscribes
 * to three socket streams: responses, measurement messages and connection state.
 * handleSocketResponse maps each field present in a reply to an event, and some replies re-send
 * the wifi state or restart network watching. Network state streams gate posting the sensor and
 * the recalibration callbacks. Plain fields such as sensorName, mac and the selected values keep
 * the user's choices until clearVM resets them.
 */
package com.torberel.app.domain.connect

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.torberel.app.database.entity.WifiEntity
import com.torberel.app.network.communicator.sensor.SensorConfig
import com.torberel.app.network.response.ExistsResponse
import com.torberel.app.ui.wifi.WiFiTetheringViewModel
import com.torberel.app.usecases.connect.server.SetupDeviceFlow
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.usecases.socket.CalibrateSensorSocketUseCase
import com.torberel.app.usecases.socket.TCPResponse
import com.torberel.app.usecases.wifi.WifiFlow
import com.torberel.app.utils.NetworkState
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.delay
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxTransformers

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class DeviceSetupSharedViewModel(
    private val app: Application,
    private val flow: SetupDeviceFlow,
    private val wifi: WifiFlow,
    private val rx: RxTransformers,
    private val network: NetworkState,
    private val tcpSocket: CalibrateSensorSocketUseCase,
    private val sensorsFlow: SensorsFlow
) :
    WiFiTetheringViewModel(app, rx) {

    /**
     * Holds the pending sensor post so that postSensor and clearVM can dispose it before another
     * one starts.
     */
    private var sensorDisposable: Disposable? = null

    data class WifiParams(val wifiName: String?, val wifiPassword: String?)

    val onBatchComplete = SingleLiveEvent<Unit>()
    val onSensorConnectionComplete = SingleLiveEvent<Unit>()
    val onSuggestionAdded = SingleLiveEvent<Unit>()
    val onWifiParams = SingleLiveEvent<WifiParams>()
    /**
     * Set by wifiSet from values passed in by the caller, while onWifiParams carries the stored
     * values loaded by fetchParams.
     */
    val _onWifiParams = SingleLiveEvent<WifiParams>()


    // Setup parameters: name, phase, voltage and cable
    data class SetupParams(
        val name: String?, val phase: String?,
        val voltage: String?, val cable: String?)

    /**
     * Set only by getSetupParams and reset to null by clearVM.
     */
    val onSetupParams = MutableLiveData<SetupParams>()

    // events fired when the device acknowledges a written setting
    val onSetPass = SingleLiveEvent<Unit>()
    val onSetDevName = MutableLiveData<Unit>()
    val onSetPhase = SingleLiveEvent<Unit>()
    val onSetWire = SingleLiveEvent<Unit>()
    val onSetCalibrStart = SingleLiveEvent<Unit>()
    val onFinishCalibr = SingleLiveEvent<Unit>()
    val onSetSaveSettings = SingleLiveEvent<Unit>()
    val onSetServer = SingleLiveEvent<Unit>()
    val onSetWifiState = SingleLiveEvent<Unit>()

    /**
     * Each value is a one-element list holding the latest sens1 reading as an Int; clearList posts
     * an empty list and clearVM posts null.
     */
    val realTimeData = SingleLiveEvent<List<Int>>()
    data class TabData(val total: String?, val current: String?)
    /**
     * total holds sens1_Max and current holds sens1 from the last message of each batch, both as
     * received strings.
     */
    val tableData = MutableLiveData<TabData>()
    /**
     * Set to true when the latest message has calibrState "1", false for any other value, and null
     * after clearVM.
     */
    val calibrationDone = MutableLiveData<Boolean>()

    // wifi state helpers
    val isNetworkReady = SingleLiveEvent<Boolean>()
    val onCurrentNetworkState = SingleLiveEvent<Boolean>()
    /**
     * Counts wifiState "0" replies; from the 20th onward each further "0" fires
     * wifiAttemptsTimeout again, because the check is >= rather than ==.
     */
    var wifiStateCounter = 0

    val wifiAttemptsTimeout = SingleLiveEvent<Unit>()

    // after sending the MAC address, isExists indicates if this sensor is new or
    // already exists in database
    val isExists = SingleLiveEvent<Boolean>()

    /**
     * These selections stay as set until clearVM restores these same initial values, including
     * "Cable" for selectedWire.
     */
    var sensorName: String = ""
    var selectedVoltage: Int = 0
    var selectedPhase: Int = 0
    var mac: String = ""
    var selectedWire: String = "Cable"
    val isConnectionDone: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var isPhaseSet = false
    var showDialog = false
    var isFirstConnect = true


    /**
     * Kept so that ensureTcpResponseListenerAlive can tell whether a response listener is still
     * running.
     */
    private var tcpResponseDisposable: Disposable? = null

    /**
     * Held so that listenNetworkState can dispose its previous subscription before it creates a
     * new one.
     */
    private var networkStateDisposable: Disposable? = null

    /**
     * Subscribes only when there is no listener or the last one is disposed, which in RxJava
     * happens once the stream errors or completes, so repeated calls don't add a second listener
     * while one is live.
     */
    fun ensureTcpResponseListenerAlive() {
        val disposable = tcpResponseDisposable
        if (disposable == null || disposable.isDisposed) {
            Log.d("TCP_VM_THREAD", "[I] Initializing new disposable")
            // Socket work runs on the io scheduler and results are observed on the main thread, so
            // handleSocketResponse always runs on the main thread.
            tcpResponseDisposable = tcpSocket.observeResponse()
                .doOnTerminate {
                    Log.d("TCP_VM_THREAD", "[X] I am terminated")
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Log.e("TCP_VM_THREAD", "[X] I am dead", it)
                    },
                    onComplete = {
                        Log.d("TCP_VM_THREAD", "[X] I was marked as complete")
                    },
                    onNext = {
                        Log.d("TCP_VM_THREAD", "[>] Deliver msg with result $it")

                        it.exceptionOrNull().apply {
                            // Each item carries either a TCPResponse or an exception; an exception
                            // is only logged, and the subscription stays active for later items.
                            if (this == null) {
                                handleSocketResponse(it.getOrThrow())
                            } else {
                                Log.e("TCP_VM_THREAD", "[X] Use case given me an exception",
                                    this)
                            }
                        }
                    }
                )
                .also { disposable ->
                    add(disposable)
                    Log.d("TCP_VM_THREAD", "[I] Adding to global composite disposable")
                }

            return
        }
        Log.d("TCP_VM_THREAD", "[_] Thread is already alive, nothing to do here")
    }

    /**
     * Runs once at construction, so the socket streams are already observed before any send method
     * can be called.
     */
    init {
        ensureTcpResponseListenerAlive()

        tcpSocket.observeMessage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only the last element of each batch is used, and an empty batch posts nothing;
                // for example, a last item with sens1 "512" and calibrState "1" posts [512] to
                // realTimeData and true to calibrationDone.
                if (it.isNotEmpty()) {
                    Log.d("TCPCheker", "addNewPoint: $it")
                    val currentList = mutableListOf<Int>().apply {
                        add(it.last().sens1.toInt())
                    }
                    Log.d("TCPCheker", "currentList: $currentList")
                    realTimeData.postValue(currentList)
                    if (it.last().calibrState.equals("1")) {
                        Log.d("TCPCheker", "calibrationDonePoint")
                        calibrationDone.postValue(true)
                    } else {
                        calibrationDone.postValue(false)
                    }
                    tableData.postValue(
                        TabData(
                            it.last().sens1_Max,
                            it.last().sens1
                        )
                    )
                }
            }, {
                Log.e("TCPCheker", it.message, it)
            }).let {
                toDisposable(it)
            }

        tcpSocket.observeConnection()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Assigned through value rather than postValue, which is allowed because this
                // observer runs on the main thread.
                isConnectionDone.value = it
                Log.d("TCPChekerVM", "observeConnection isConnectionDone = 1 ${it}")
                Log.d(
                    "TCPChekerVM",
                    "observeConnection isConnectionDone = 2 ${isConnectionDone.value.toString()}"
                )
            }, {
                Log.d("TCPChekerVM", "observeConnection thr = ${it.message}")
                Log.d("TorberelSocketConnection", "$it")

            }).let {
                toDisposable(it)
            }
    }

    /**
     * Posts the response's exists flag to isExists; errors are handed to onErrorRetry.
     */
    fun sendMacAddress(macAddress: String) {
        flow.setMacAddress(macAddress)
            .compose(rx.fetchingSingleTransformer<ExistsResponse>())
            .compose(retrySingle())
            .subscribeBy(
                onSuccess = {
                    isExists.postValue(it.exists)
                },
                onError =
                this::onErrorRetry
            )
            .let {
                toDisposable(it)
            }
    }

    /**
     * Posts an empty list, which differs from the null that clearVM posts.
     */
    fun clearList() {
        val currentList = mutableListOf<Int>()
        realTimeData.postValue(currentList)
    }

    /**
     * Uses value rather than postValue, so it has to be called on the main thread.
     */
    fun wifiSet(wifi: String, pass: String) {
        _onWifiParams.value = WifiParams(wifi, pass)
    }

    /**
     * Both subscribeOn and observeOn use io here, which is why results go through postValue;
     * errors are ignored.
     */
    fun listenNetworkState() {
        networkStateDisposable?.dispose()
        networkStateDisposable = network.observeNetworkState()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                Log.d("TCPCheker", "is wifi got = $it")
                isNetworkReady.postValue(it)
            }, {

            }).also {
                toDisposable(it)
            }
    }

    /**
     * The returned Boolean is whatever toDisposable returns. The network state itself arrives
     * later through onCurrentNetworkState.
     */
    fun getNetworkState(): Boolean {
        // The state is delivered on the main thread into onCurrentNetworkState, and errors are
        // ignored.
        network.getNetworkState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onCurrentNetworkState.value = it
            }, {

            }).let {
                return toDisposable(it)
            }
    }

    /**
     * The callback runs on an io thread once for every true state the stream emits, not only the
     * first; an error posts false to loading and nothing else.
     */
    fun finishRecalibrate(onRecalibrationFinish: () -> Unit) {
        network.observeNetworkState()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                Log.d("TCPCheker", "finishRecalibrate() is wifi got = $it")
                if (it == true) {
                    onRecalibrationFinish()
                }
            }, {
                loading.postValue(false)
            }).apply {
                toDisposable(this)
            }
    }

    /**
     * Same pattern as finishRecalibrate: the callback runs on an io thread for every true state
     * emitted, and errors only post false to loading.
     */
    fun cancelRecalibrateViaNetwork(onCancelRecalibration: () -> Unit) {
        network.observeNetworkState()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                Log.d("TCPCheker", "onCancelRecalibration() is wifi got = $it")
                if (it == true) {
                    onCancelRecalibration()
                }
            }, {
                loading.postValue(false)
            }).apply {
                toDisposable(this)
            }
    }

    fun postSensor(
        location: Int, name: String, voltage: Int,
        macAddress: String, phase: Int, wireType: String,
        onPostSensor: () -> Unit,
    ) {
        // Disposing the old subscription first means only the latest call's parameters can still
        // be posted.
        sensorDisposable?.dispose()
        sensorDisposable = null

        // Only true network states pass the filter, and each one starts a sensorsFlow.postSensor
        // through flatMapCompletable, so two true states post the sensor twice; onPostSensor runs
        // on success and on error alike, and outer errors are ignored.
        sensorDisposable =
            sensorDisposable ?: network.observeNetworkState()
                .filter {
                    it
                }
                .flatMapCompletable {
                    sensorsFlow.postSensor(
                        location, name, voltage, macAddress, phase, wireType
                    )
                        .doOnComplete(onPostSensor)
                        .doOnError {
                            onPostSensor()
                        }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {},
                    {

                    }
                )
                .also {
                    toDisposable(it)
                }

    }

    /**
     * Completion notifies onSuggestionAdded, and errors go to onError.
     */
    fun addNetwork(
        ssid: String,
        password: String,
        locationId: Int
    ) {
        wifi.add(ssid, password, locationId)
            .compose(rx.presentationCompletableTransformer())
            .subscribe(onSuggestionAdded::notify, this::onError)
            .let {
                toDisposable(it)
            }
    }

    /**
     * The log line is written as soon as connect returns; the connection outcome arrives later
     * through observeConnection into isConnectionDone.
     */
    fun connectToTCP() {
        tcpSocket.connect()
        Log.d("TCPCheker", "ConnectionDone from vm")
    }

    fun connectCalibration() {
        tcpSocket.connectCalibration()
        Log.d("TCPCheker", "ConnectionDone calibration from vm")
    }

    /**
     * Each field present in a reply is handled independently and in this order, so one reply can
     * fire several events; a reply carrying both ssid and pass fires onSetPass and then
     * onSetWifiState.
     */
    private fun handleSocketResponse(it: TCPResponse) {
        System.out.println("DeviceSetupSharedViewModel | tcpSocket.observeResponse()")
        it.ssid?.let {
            Log.d("TCPCheker", "Ssid was added to device - $it")
            onSetPass.notify()
        }
        it.pass?.let {
            Log.d("TCPCheker", "pass was added to device - $it")
            onSetWifiState.notify()
        }
        it.wifiSate?.let {
            Log.d("TCPCheker", "wifistate was added to device - ${it}")
            // A "0" schedules sendWifiState(1) through delay(1500), and the reply to that write
            // comes back here again, forming a polling loop until "1" arrives; the counter is
            // incremented immediately, not after the delay, and a value other than "0" or "1"
            // fires nothing.
            if (it.equals("0")) {
                delay(1500) {
                    sendWifiState(1)
                }
                wifiStateCounter++
                if (wifiStateCounter >= 20) {
                    wifiAttemptsTimeout.notify()
                }
            } else {
                if (it.equals("1")) {
                    onBatchComplete.notify()
                }
            }
        }

        it.devName?.let {
            Log.d("TCPCheker", "it.last().devName - ${it}")
            onSetDevName.notify()
        }

        it.phase?.let {
            Log.d("TCPCheker", "it.last().phase - ${it}")
            onSetPhase.notify()
        }

        it.wire?.let {
            Log.d("TCPCheker", "it.last().wire - ${it}")
            onSetWire.notify()
        }

        it.calibrStart?.let {
            Log.d("TCPCheker", "[VM] - ${it}")
            // Any calibrStart value other than "1", "0" included, fires onFinishCalibr.
            if (it == "1") {
                onSetCalibrStart.notify()
                Log.d("TCPCheker", "[VM] $it [onSetCalibrStart]")
            } else {
                onFinishCalibr.notify()
                Log.d("TCPCheker", "[VM] $it [onFinishCalibr]")
            }
        }

        it.saveSettings?.let {
            // onSetSaveSettings fires only on "1", but listenNetworkState runs whatever value came
            // back.
            if (it == "1") {
                onSetSaveSettings.notify()
            }
            Log.d("TCPCheker", "[VM] $it [onSetSaveSettings]")
            // Each such reply replaces the previous network subscription with a new one.
            listenNetworkState()
        }

        // An empty server string means the reply carried no server field, so nothing fires.
        if (it.server.length > 0) {
            onSetServer.notify()
            Log.d("TCPCheker", "[VM] ${it.server} [onSetSaveSettings]")
            listenNetworkState()
        }

        // Comparing from the "0" literal tolerates a null unknownCommand; a "0" fires onSetWire,
        // just as a wire reply does.
        if ("0".equals(it.unknownCommand)) {
            Log.d("TCPCheker", "it.last().unknownCommand - ${it.unknownCommand}")
            onSetWire.notify()
        }
    }

    /**
     * Each send method writes one key with the caller's value, and the device's answer returns
     * through observeResponse into handleSocketResponse.
     */
    fun sendSSID(value: Any) {
        // write using socket
        tcpSocket.write("ssid", value)
    }

    fun sendPASS(value: Any) {
        // write by socket
        tcpSocket.write("pass", value)
    }

    fun sendWifiState(value: Any) {
        // write by socket
        tcpSocket.write("wifiState", value)
    }

    fun sendDevName(value: Any) {
        // write by socket
        tcpSocket.write("devName", value)
    }

    fun sendPhase(value: Any) {
        // write by socket
        tcpSocket.write("phase", value)
    }

    fun sendWire(value: Any) {
        // write by socket
        tcpSocket.write("wire", value)
    }

    fun sendCalibrStart(value: Any) {
        // write by socket
        tcpSocket.write("calibrStart", value)
    }

    fun sendServer(value: Any) {
        // write by socket
        tcpSocket.write("server", value)
    }

    fun stopStream(value: Any) {
        // write by socket
        tcpSocket.write("dataStream", value)
    }

    fun sendSaveSettings(value: Any) {
        // write by socket
        tcpSocket.write("saveSettings", value)
    }

    /**
     * Any lookup error posts empty strings, so observers still receive a WifiParams.
     */
    fun fetchParams(id: Int) {
        wifi.getByLocationId(id)
            .compose(rx.presentationSingleTransformer<WifiEntity>())
            .subscribeBy(
                onSuccess = {
                    onWifiParams.postValue(WifiParams(it.ssid, it.password))
                },
                onError = {
                    onWifiParams.postValue(WifiParams("", ""))
                }
            )
            .let {
                toDisposable(it)
            }
    }

    /**
     * Posts the four values as SetupParams instead of returning anything.
     */
    fun getSetupParams(name: String, phase: String, voltage: String, cable: String) {
        onSetupParams.postValue(SetupParams(name, phase, voltage, cable))
    }


    fun disconnect() {
        tcpSocket.disconnect()
    }

    /**
     * Observers receive null from each postValue here and must handle it; the static
     * SensorConfig.mac is cleared along with mac, while the socket subscriptions and the
     * connection are left untouched.
     */
    fun clearVM() {
        calibrationDone.postValue(null)
        onWifiParams.postValue(null)
        _onWifiParams.postValue(null)
        onSetupParams.postValue(null)
        SensorConfig.mac = ""
        mac = ""
        realTimeData.postValue(null)
        sensorName = ""
        selectedVoltage = 0
        selectedPhase = 0
        selectedWire = "Cable"
        sensorDisposable?.dispose()
        sensorDisposable = null
        isFirstConnect = true
    }
}
