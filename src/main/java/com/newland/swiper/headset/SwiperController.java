/*
 * Drives a reader attached through the headset jack: it frames outgoing data, runs worker
 * components and tracks a detection timeout. The constructor creates a Session, then
 * initComponents builds the Protocol, PollSender, StatusChecker, Heartbeat and CommandSender that
 * share it and registers for headset plug and media button broadcasts. swipe checks the headset
 * and begins detection, which resets the protocol, starts the workers and schedules a 10 second
 * TimeoutTask. sendData is accepted only while the session allows sending and CommandSender runs.
 * reset clears session and frame state and stops the workers, and stop also unregisters the
 * receiver.
 */
package com.newland.swiper.headset;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.newland.swiper.BaseSwiperController;

import java.util.Timer;
import java.util.TimerTask;

public final class SwiperController
  extends BaseSwiperController
{
  /**
   * Fields without a modifier are package-private, so other classes in this package, such as the
   * receiver and timeout task that get this controller, can reach them.
   */
  CommandSender commandSender;
  StatusChecker statusChecker;
  private HeadsetReceiver headsetReceiver;
  private PollSender pollSender;
  private Heartbeat heartbeat;
  Protocol protocol;
  
  // 0 = idle, 1 = no device, 2 = detecting, 3 = ready
  int runStatus;
  boolean ready;
  int retryCount = 0;
  
  /**
   * Last frame handed to CommandSender by sendData; reset clears it.
   */
  byte[] lastFrame = null;
  /**
   * Whole payload kept during a multi-packet send; it is null for single-packet sends.
   */
  byte[] pendingData = null;
  byte[] pendingResponse = null;
  
  Session session = null;
  
  private int readerType = 1;
  com.sunrise.swiper.CSwiperControllerState state = com.sunrise.swiper.CSwiperControllerState.STATE_IDLE;
  private boolean singleShot = false;
  
  /**
   * readTimeout and packetSize are static, so a value set through one controller is seen by every
   * instance.
   */
  static int readTimeout;
  static int packetSize = 250;
  String statusText = "";
  private Context context;
  private Timer timer = null;
  private TimerTask timeoutTask = null;
  
  boolean detecting = false;
  
  com.sunrise.swiper.SwiperStateListener listener;
  
  public SwiperController(Context context, com.sunrise.swiper.SwiperStateListener listener)
  {
    this(context, listener, 1);
  }
  
  /**
   * Only reader type 1 is accepted, and the public constructor always passes 1.
   */
  private SwiperController(Context context, com.sunrise.swiper.SwiperStateListener listener, int readerType) {
    if (readerType != 1) {
      throw new IllegalStateException("Reader Type Error");
    }
    this.readerType = readerType;
    this.listener = listener;
    this.context = context;
    // The Session must exist before initComponents, which passes it to each worker.
    this.session = new Session(this, context);
    initComponents();
  }
  

  private void initComponents()
  {
    if (this.session.isLogEnabled())
    {
      System.out.println("MANUFACTURER: " + Build.MANUFACTURER);
      System.out.println("BRAND       : " + Build.BRAND);
      System.out.println("PRODUCT     : " + Build.PRODUCT);
      System.out.println("MODEL       : " + Build.MODEL);
      System.out.println("BOARD       : " + Build.BOARD);
      System.out.println("DEVICE      : " + Build.DEVICE);
      System.out.println("DISPLAY     : " + Build.DISPLAY);
    }
    

    this.state = com.sunrise.swiper.CSwiperControllerState.STATE_IDLE;
    this.runStatus = 0;
    
    this.protocol = new Protocol();
    this.pollSender = new PollSender(this.session, this.protocol);
    this.statusChecker = new StatusChecker(this.session);
    this.heartbeat = new Heartbeat(this.session, this.protocol);
    
    this.commandSender = new CommandSender(this.session);
    setReady(true);
    
    registerHeadsetReceiver();
  }
  
  private void registerHeadsetReceiver()
  {
    try {
      // The null check keeps repeated calls from registering a second receiver.
      if (this.headsetReceiver == null)
      {
        this.headsetReceiver = new HeadsetReceiver(this);
        
        IntentFilter filter = new IntentFilter();
        
        filter.addAction("android.intent.action.HEADSET_PLUG");
        filter.addAction("android.intent.action.MEDIA_BUTTON");
        // 2147483647 is Integer.MAX_VALUE, the largest priority value an int can hold.
        filter.setPriority(2147483647);
        
        this.context.registerReceiver(this.headsetReceiver, filter);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  private void unregisterHeadsetReceiver()
  {
    try {
      if (this.headsetReceiver != null) {
        this.context.unregisterReceiver(this.headsetReceiver);
      }
      // The field is cleared so a later registerHeadsetReceiver call creates a fresh receiver.
      this.headsetReceiver = null;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  private boolean startSwipe(boolean singleShot)
  {
    // Returns false with no changes when the controller is not idle; otherwise it clears the
    // session's status, error code and abort flag before the headset check.
    if (this.state != com.sunrise.swiper.CSwiperControllerState.STATE_IDLE) {
      System.out.println("status != CSwiperControllerState.STATE_IDLE");
      return false;
    }
    
    this.session.statusMessage = "";
    this.session.errorCode = 0;
    this.session.aborted = false;
    this.singleShot = singleShot;
    
    this.statusChecker.start();
    
    // Without a plugged headset, runStatus becomes 1 and detection does not start, although
    // StatusChecker was already started above.
    if (!checkHeadset())
    {
      this.runStatus = 1;
      return false;
    }
    
    // session.prepare runs only in continuous mode, which is the mode swipe always requests.
    if (!this.singleShot) {
      this.session.prepare();
    }
    return beginDetection();
  }
  
  private boolean beginDetection()
  {
    // Refuses to restart while detecting or ready, so a second call cannot schedule another
    // timeout or start the workers again.
    if ((this.runStatus == 2) || (this.runStatus == 3)) {
      System.out.println("runStatusChange == STATUS_DETECTING || runStatusChange == STATUS_READY");
      return false;
    }
    
    this.runStatus = 2;
    this.retryCount = 0;
    
    startTimeout(this.singleShot);
    

    this.protocol.reset();
    this.pollSender.start();
    this.heartbeat.start();
    this.commandSender.start();
    // The session timer gets 3500 here, separate from the 10000 ms TimeoutTask scheduled by
    // startTimeout.
    this.session.startTimer(3500L);
    
    return true;
  }
  
  // Frame layout: 0xA5, control nibble + length, payload, checksum, 0x5A
  public static byte[] buildFrame(byte[] data, byte controlByte) {
    // The frame is five bytes longer than data. The length uses 12 bits: its top four go in the
    // low nibble of byte 1 beside the control's high nibble, so 300 bytes (0x12C) with control
    // 0x60 give 0x61 then 0x2C. Lengths above 4095 lose their upper bits.
    byte[] frame = new byte[data.length + 5];
    frame[0] = -91;
    frame[1] = ((byte)(controlByte & 0xF0 | data.length >> 8 & 0xF));
    frame[2] = ((byte)(data.length & 0xFF));
    System.arraycopy(data, 0, frame, 3, data.length);
    // Checksum.calculate receives the frame, 1 and frame.length - 2, and its result fills the byte
    // just before the end marker.
    frame[(frame.length - 2)] = Checksum.calculate(frame, 1, frame.length - 2);
    frame[(frame.length - 1)] = 90;
    return frame;
  }
  
  /**
   * Does nothing unless a timeout is pending; otherwise it cancels both the task and its timer and
   * drops them so startTimeout can build new ones.
   */
  final void cancelTimeout() {
    if (this.timeoutTask != null) {
      this.timeoutTask.cancel();
      this.timer.purge();
      this.timer.cancel();
      this.timeoutTask = null;
      this.timer = null;
    }
  }
  
  /**
   * Any pending timeout is replaced first, so only one TimeoutTask is scheduled, and it fires once
   * after 10000 ms.
   */
  private void startTimeout(boolean singleShot) {
    if (this.timer != null) {
      cancelTimeout();
    }
    this.timer = new Timer();
    this.timeoutTask = new TimeoutTask(this);
    this.timer.schedule(this.timeoutTask, 10000L);
  }
  

  @Override
  public void reset()
  {
    // An idle controller is left as it is, so repeated calls do nothing after the first.
    if (this.runStatus == 0) {
      return;
    }
    cancelTimeout();
    
    this.session.deviceDetected = false;
    this.session.detectAttempts = 0;
    this.session.aborted = false;
    
    this.session.packetCount = 0;
    this.session.packetIndex = 0;
    this.pendingData = null;
    this.session.awaitingResponse = false;
    this.session.responseRetries = 0;
    this.lastFrame = null;
    this.session.sendAllowed = false;
    this.pendingResponse = null;
    this.session.receiveState = 0;
    
    // In single-shot mode the controller is marked idle before the workers stop; otherwise it is
    // marked idle only after they have stopped.
    if (this.singleShot) {
      this.state = com.sunrise.swiper.CSwiperControllerState.STATE_IDLE;
      this.runStatus = 0;
    }
    this.heartbeat.stop();
    this.statusChecker.stop();
    
    if ((this.commandSender != null) && (this.commandSender.isRunning())) {
      this.commandSender.stop();
    }
    if (this.pollSender.isRunning()) {
      this.pollSender.stop();
    }
    if (!this.singleShot) {
      this.state = com.sunrise.swiper.CSwiperControllerState.STATE_IDLE;
      this.runStatus = 0;
    }
  }
  

  @Override
  public void swipe() { startSwipe(false); }
  

  @Override
  public boolean checkHeadset()
  {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("android.intent.action.HEADSET_PLUG");
    // Registering a null receiver registers nothing and returns the current sticky HEADSET_PLUG
    // intent, or null if none has been broadcast, which StatusChecker then inspects.
    Intent stickyIntent = this.context.registerReceiver(null, intentFilter);
    return StatusChecker.isHeadsetPlugged(stickyIntent);
  }
  
  @Override
  public void stop() {
    // Resetting first stops the workers and the timeout before the headset receiver is released.
    reset();
    unregisterHeadsetReceiver();
    super.stop();
  }
  
  @Override
  public boolean sendData(byte[] data)
  {
    int len = data.length;
    // data must be non-null because its length is read first. A send also needs sendAllowed and a
    // running CommandSender, and sendAllowed is cleared at once, so another call fails until it is
    // set again.
    if ((this.session.sendAllowed) && (this.commandSender != null) && (this.commandSender.isRunning()))
    {
      this.session.sendAllowed = false;
      this.protocol.reset();
      byte ctrlByte;
      byte[] buffer;
      // Payloads up to packetSize fit in one packet: for 10 bytes the buffer is 11 bytes (17 plus
      // the data) and the frame is 16 bytes with control 96, since packetToggle has just been
      // cleared.
      if (len <= packetSize)
      {
        this.pendingData = null;
        this.session.packetIndex = 0;
        this.session.packetCount = 0;
        this.session.packetToggle = false;
        int ctrlWord = this.session.packetToggle ? 112 : 96;
        buffer = new byte[len + 1];
        System.arraycopy(data, 0, buffer, 1, data.length);
        ctrlByte = (byte)ctrlWord;
      }
      else
      {
        this.pendingData = data;
        this.session.packetIndex = 0;
        // packetCount is the ceiling of length over packetSize: 600 bytes at 250 give 600 / 250 +
        // 1 = 3 packets, and the first one carries bytes 0 to 249 with control 224.
        this.session.packetCount = (data.length % packetSize != 0 ? data.length / packetSize + 1 : data.length / packetSize);
        this.session.packetToggle = false;
        
        int ctrlWord = this.session.packetToggle ? 240 : 224;
        
        buffer = new byte[packetSize + 1];
        System.arraycopy(data, 0, buffer, 1, packetSize);
        ctrlByte = (byte)ctrlWord;
      }
      
      // Every buffer starts with byte 17, followed by the payload copied from offset 1.
      buffer[0] = 17;
      this.lastFrame = buildFrame(buffer, ctrlByte);
      int timeout = this.commandSender.send(this.lastFrame);
      // The read timeout is 800 plus the value returned by send divided by 96 in integer division;
      // a return of 9600 gives 900.
      readTimeout = 800 + timeout / 96;
      this.session.startTimer(readTimeout);
      // The controller now waits for a reply, with the retry count and received length both
      // starting from zero.
      this.session.awaitingResponse = true;
      this.session.responseRetries = 0;
      this.session.responseLength = 0;
      return true;
    }
    return false;
  }
  
  @Override
  public void setReady(boolean ready) {
    this.ready = ready;
  }
  
  @Override
  public boolean isReady() { return this.ready; }
  

  @Override
  public com.sunrise.swiper.CSwiperControllerState getState()
  {
    return this.state;
  }
  
  @Override
  protected void setListener(com.sunrise.swiper.SwiperStateListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  protected com.sunrise.swiper.SwiperStateListener getListener()
  {
    return this.listener;
  }
  
  @Override
  public void setPacketSize(int packetSize)
  {
    // Writes the static field, which changes the packet split for every controller instance.
    SwiperController.packetSize = packetSize;
  }
}
