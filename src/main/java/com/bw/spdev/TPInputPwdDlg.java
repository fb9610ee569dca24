/*
 * Shows a PIN entry dialog whose on-screen keypad is backed by a Ped device. showKeyboard reads a
 * twelve-key order from the device and labels the keypad buttons from it. The buttons' screen
 * rectangles then go back through PedSetKeyLayout_TP: they are measured here in
 * onWindowFocusChanged or, when Ped.bAdminKey is set, received by broadcast from another
 * component. Once the layout is accepted, pinPollTask polls GetPin every 50 ms, echoing asterisks
 * and copying results into PinResult. Each ending path calls endDialog, which stores a result code
 * and wakes exitHandler; showDialog blocks in a nested Looper.loop until that handler throws, then
 * returns the code.
 */
package com.bw.spdev;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.help.appfun.BCDHelper;
import com.bw.info.DebugFlag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressLint({ "HandlerLeak" })
public class TPInputPwdDlg extends Dialog
{
	// Static, so every instance shares it; it maps two-character codes from the device layout to
	// button labels. init fills it, and repeated puts just overwrite the same entries.
	private static HashMap keyMap = new HashMap();
	// Labels in device order, filled by setkeyboard; entry i labels keyButtons entry i.
	private List keyValues;
	// Buttons figure1 to figure12 in that order, gathered by showKeyboard through findAddView.
	private List keyButtons;
	// Set when the locally labelled keypad waits for onWindowFocusChanged to send its coordinates,
	// and cleared after a send so later focus changes don't resend.
	boolean layoutReady;
	private boolean enabled;
	
	// Value returned by showDialog; each success path of pinPollTask sets 60000 and the back key
	// sets 60001.
	private int dialogResult;
	// Must run on a thread with a Looper, since it creates Handlers with the no-argument
	// constructor. It calls onCreate directly, so the views and keypad are built before showDialog
	// runs.
	public TPInputPwdDlg(Activity context, String dialogTitle,
			String sInfo, Ped.PwDlgPara pinDlgPara) {
		super(context);
            keyValues = new ArrayList();
            keyButtons = new ArrayList();
            layoutReady = false;
            enabled = true;
            actionName = "com.android.pcitest.keyboardlayoutcoordinate";
            ped = Ped.getInstance();
            sysCmd = SysCmd.getInstance();
            dialogWidth = 0;
            dialogHeight = 0;
            titleTopMargin = 0;
            titleLeftMargin = 0;
            titleColor = 0;
            titleSize = 0;
            customLayout = 0;
            pwSize = 0;
            pwTopMargin = 0;
            pwLeftMargin = 0;
            reserved = 0;
            pwBackResId = -1;
            pwEditWidth = 0;
            pwBold = false;
            pwPosition = 0;
            pwTextColor = 0;
            pinPollTask = new Runnable() {
				
				// Reused on every poll; depending on the return code, it is read as a count byte,
				// or as two status bytes followed by length-prefixed blocks.
				byte pinBuffer[] = new byte[512];
				String pinText = "";

				public void run()
				{
					// The return code picks how pinBuffer is read; case 1, unlisted codes and one
					// -1 case break out and reschedule this task.
					int iRet = ped.GetPin(pinBuffer);
					switch (iRet) {
					case 1:
						// Key progress: pinBuffer[0] is the number of digits entered, shown as
						// that many asterisks, e.g. 4 gives "****". bufLen saves the count because
						// the loop decrements pinBuffer[0] down to -1.
						if (Ped.bAdminKey)
							showPrompt("");
						pinText = "";
						int bufLen = pinBuffer[0];
						for (; pinBuffer[0]-- != 0; pinText = (new StringBuilder(
								String.valueOf(pinText))).append("*").toString());
						pinEdit.setText(pinText);
						if (Ped.bAdminKey) {
							Intent intent = new Intent(
									"android.intent.action.UNLOCK_DATA_LEN");
							intent.putExtra("UNLOCK_DATA_LEN", bufLen);
							ownerActivity.sendBroadcast(intent);
						}
						break;

					// Entry finished: the length byte and that many bytes go to PinResult.data,
					// e.g. length 8 copies 9 bytes.
					case 2:
						System.arraycopy(pinBuffer, 0, PinResult.data, 0,
								pinBuffer[0] + 1);
						endDialog(60000);
						return;

					// Two status bytes come first, then a length-prefixed block at offset 2,
					// optionally followed by a second block whose length byte sits right after the
					// first.
					case 131:
						System.arraycopy(pinBuffer, 0, PinResult.status, 0, 2);
						int ErrCode;
						if (pinBuffer[0] == 0 && pinBuffer[1] == 0) {
							System.arraycopy(pinBuffer, 2, PinResult.data, 0,
									pinBuffer[2] + 1);
							// The second length byte sits at 2 + first length + 1. With first
							// length 8 it is at 11, and a second length of 4 copies bytes 11 to 15
							// into data starting at index 9.
							if (pinBuffer[2 + (pinBuffer[2] + 1)] != 0)
								System.arraycopy(
										pinBuffer,
										pinBuffer[2] + 1 + 2,
										PinResult.data, pinBuffer[2] + 1,
										pinBuffer[2 + (pinBuffer[2] + 1)] + 1);
							endDialog(60000);
							return;
						} else {
							// the two status bytes form a signed 16-bit error code
							ErrCode = pinBuffer[0] >= 0 ? ((int) (pinBuffer[0]))
									: pinBuffer[0] + 256;
							// Each byte is first lifted to 0..255 because Java bytes are signed;
							// status 0xFE, 0xCF gives 0xFECF = 65231, and subtracting 65536 gives
							// -305, which ends below with 60002.
							ErrCode <<= 8;
							ErrCode += pinBuffer[1] >= 0 ? ((int) (pinBuffer[1]))
									: pinBuffer[1] + 256;
							ErrCode += -65536;
							if (ErrCode == -65536)
								ErrCode = 0;
							System.arraycopy(pinBuffer, 2, PinResult.data, 0,
									pinBuffer[2] + 1);
							if (pinBuffer[2 + (pinBuffer[2] + 1)] != 0)
								System.arraycopy(
										pinBuffer,
										pinBuffer[2] + 1 + 2,
										PinResult.data, pinBuffer[2] + 1,
										pinBuffer[2 + (pinBuffer[2] + 1)] + 1);
							if (ErrCode == -305)
							{
								endDialog(60002);
								return;
							} else
							{
								endDialog(ErrCode);
								return;
							}
						}
						
					// On zero status, PinResult.data becomes a block of length 2 holding pinBuffer
					// bytes 2 and 3.
					case 134:
						System.arraycopy(pinBuffer, 0, PinResult.status, 0, 2);
						if (pinBuffer[0] == 0 && pinBuffer[1] == 0)
						{
							PinResult.data[0] = 2;
							System.arraycopy(pinBuffer, 2, PinResult.data, 1, 2);
							endDialog(60000);
							return;
						}
						ErrCode = pinBuffer[0] >= 0 ? ((int) ( pinBuffer[0]))
								: pinBuffer[0] + 256;
						ErrCode <<= 8;
						ErrCode += pinBuffer[1] >= 0 ? ((int) (pinBuffer[1]))
								: pinBuffer[1] + 256;
						ErrCode += -65536;
						if (ErrCode == -65536)
							ErrCode = 0;
						// Device codes are translated: -1014, -317 and -316 to 60003; -1012 to
						// 60001, the back key's code; -305 to 60002; any other code is returned as
						// is.
						switch (ErrCode) {
						case -1014: 
						case -317: 
						case -316: 
							endDialog(60003);
							return;

						case -1012: 
							endDialog(60001);
							return;

						case -305: 
							endDialog(60002);
							return;

						default:
							endDialog(ErrCode);
							return;
						}

					// Same success layout as 134, but every error code is returned unchanged.
					case 135:
						System.arraycopy(pinBuffer, 0, PinResult.status, 0, 2);
						if (pinBuffer[0] == 0 && pinBuffer[1] == 0)
						{
							PinResult.data[0] = 2;
							System.arraycopy(pinBuffer, 2, PinResult.data, 1, 2);
							endDialog(60000);
							return;
						}
						ErrCode = pinBuffer[0] >= 0 ? ((int) (pinBuffer[0]))
								: pinBuffer[0] + 256;
						ErrCode <<= 8;
						ErrCode += pinBuffer[1] >= 0 ? ((int) (pinBuffer[1]))
								: pinBuffer[1] + 256;
						ErrCode += -65536;
						if (ErrCode == -65536)
							ErrCode = 0;
						endDialog(ErrCode);
						return;

					// The status and one length-prefixed block are copied whatever the status, and
					// success is judged only from the combined code.
					case 147:
						System.arraycopy(pinBuffer, 0, PinResult.status, 0, 2);
						System.arraycopy(pinBuffer, 2, PinResult.data, 0, pinBuffer[2] + 1);
						ErrCode = pinBuffer[0] >= 0 ? ((int) (pinBuffer[0]))
								: pinBuffer[0] + 256;
						ErrCode <<= 8;
						ErrCode += pinBuffer[1] >= 0 ? ((int) (pinBuffer[1]))
								: pinBuffer[1] + 256;
						ErrCode += -65536;
						// Here two zero status bytes do reach this point: they give -65536, which
						// becomes 0 and ends with 60000.
						if (ErrCode == -65536)
							ErrCode = 0;
						if (ErrCode == 0) {
							endDialog(60000);
							return;
						} else {
							endDialog(ErrCode);
							return;
						}

					// -5 ends like the back key, with 60001, and -4 ends like device error -305,
					// with 60002.
					case -5: 
						endDialog(60001);
						return;

					case -4: 
						endDialog(60002);
						return;

					case -1: 
						// The last system error decides: -60003 keeps polling, any other value
						// ends the dialog. GetLastErrNo is called twice, and the value held in
						// errNo is the one returned.
						int errNo = sysCmd.GetLastErrNo();
						if (sysCmd.GetLastErrNo() == -60003)
							break;
						endDialog(errNo);
						return;

					default:
						break;
					}
					// keep polling the PIN pad
					pollHandler.postDelayed(this, 50L);
				}// run end;

			};//pinPollTask end
			
	        // Message 1 is the retry after no coordinate broadcast arrived within 5 s.
	        timeoutHandler = new Handler() {
				
				public void handleMessage(Message msg)
				{
					super.handleMessage(msg);
					switch (msg.what) {
					case 1:
						if (pinPollTask != null)
							pollHandler.removeCallbacks(pinPollTask);
						timeoutHandler.removeCallbacks(sendTimeoutTask);
						if (DebugFlag.isDebug)
							Log.d("LibTPInputPwdDlg",
									"WaitSendKeyLayoutMsgTimeout, TO RETRY!");
						// Rebuilds keyMap and inputBuffer, then showKeyboard reads the device
						// layout again; in admin mode it re-registers the receiver and resends the
						// order broadcast with a fresh 5 s timeout.
						init();
						Window window = getWindow();
						showKeyboard(window);
						break;
					}
				}
			};//timeouthandler handlemessage
			
			// sendKeyLayoutMsg posts this with a 5 s delay, and the receiver removes it when
			// coordinates arrive; if it runs, timeoutHandler's retry follows.
			sendTimeoutTask = new Runnable() {

				public void run()
				{
					timeoutHandler.sendEmptyMessage(1);
				}

			};//SendTimeOutTask runtime end
       
			// Handles a single reply: it unregisters itself and cancels the timeout before reading
			// the rectangles, so later broadcasts go unheard and no retry fires.
			coordinateReceiver = new BroadcastReceiver() {
				public void onReceive(Context context, Intent intent)
				{
					if (intent.getAction().equals("com.android.pcitest.keyboardlayoutcoordinate"))
					{
						ownerActivity.unregisterReceiver(coordinateReceiver);
						timeoutHandler.removeCallbacks(sendTimeoutTask);
						// Rects arrive in key order, and each adds left, top, right and bottom as
						// four characters apiece. One Rect gives 16 characters, or 28 with the
						// fixed prefix and suffix, which layoutHandler sends as 14 bytes.
						ArrayList rectList = intent.getParcelableArrayListExtra("coordinate");
						StringBuilder coinBuilder = new StringBuilder();
						int j;
						for (j = 0; j < rectList.size(); j++)
						{
							Rect rect = (Rect)rectList.get(j);
							int left = rect.left;
							int right = rect.right;
							int bottom = rect.bottom;
							int top = rect.top;
							if (left == 0)
								coinBuilder.append("0000");
							else
								coinBuilder.append(decToHex(left));
							if (top == 0)
								coinBuilder.append("0000");
							else
								coinBuilder.append(decToHex(top));
							if (right == 0)
								coinBuilder.append("0000");
							else
								coinBuilder.append(decToHex(right));
							if (bottom == 0)
								coinBuilder.append("0000");
							else
								coinBuilder.append(decToHex(bottom));
						}// for  end

						// Uses the same framing onWindowFocusChanged builds, so both paths give
						// PedSetKeyLayout_TP one format.
						String coinString = (new StringBuilder("7360")).
								append(coinBuilder.toString()).append("74010003").toString();
						Message message = new Message();
						Bundle bundle = new Bundle();
						bundle.putString("point_info", coinString);
						message.what = 1;
						message.setData(bundle);
						// Queued to layoutHandler, so the device call runs as a separate message.
						layoutHandler.sendMessage(message);
						return;
					}// if end
				}	//function end
				
			};// receiver end

	        layoutHandler = new Handler() {

				public void handleMessage(Message msg)
				{
					super.handleMessage(msg);
					switch (msg.what) {
					default:
						break;

					case 1:
						String layoutString = msg.getData().getString("point_info");
						byte layoutBytes[] = BCDHelper.StrToBCD(layoutString);
						// The length passed is a byte count, two characters per byte.
						int iRet = ped.PedSetKeyLayout_TP(layoutBytes, layoutString.length() / 2);
						if (DebugFlag.isDebug)
							Log.d("LibTPInputPwdDlg", (new StringBuilder("\u9501\u5C4F SetKeyLayout ,ret = ")).append(iRet).toString());
						// If accepted, polling starts 50 ms later on a handler bound to this
						// thread. If rejected, the pending key read is cancelled, a toast is
						// shown, and showDialog returns the device code.
						if (iRet == 0)
						{
							pollHandler = new Handler();
							pollHandler.postDelayed(pinPollTask, 50L);
							layoutReady = false;
							return;
						} else
						{
							Ped.getInstance().PedCancleReadKey();
							Toast.makeText(ownerActivity, "\u5BC6\u7801\u952E\u76D8\u542F\u52A8\u5931\u8D25\uFF01", 3000).show();
							endDialog(iRet);
						}
						break;
					}
				}
			};//Layout message end

			ownerActivity = context;
	        setOwnerActivity(context);
	        title = dialogTitle;
	        // Parameters apply only when given; the floors keep the dialog at least 450 by 580 and
	        // the text at least size 15, e.g. dlgWidth 300 becomes 450.
	        if (pinDlgPara != null)
	        {
	            customLayout = 1;
	            dialogBackgroundResId = pinDlgPara.dlgBakGroundResId;
	            dialogWidth = pinDlgPara.dlgWidth;
	            if (dialogWidth < 450)
	                dialogWidth = 450;
	            dialogHeight = pinDlgPara.dlgHeight;
	            if (dialogHeight < 580)
	                dialogHeight = 580;
	            titleTopMargin = pinDlgPara.titleTopMargin;
	            titleLeftMargin = pinDlgPara.titleLeftMargin;
	            titleColor = pinDlgPara.titlecolor;
	            titleSize = pinDlgPara.titleSize;
	            if (titleSize < 15)
	                titleSize = 15;
	            pwTopMargin = pinDlgPara.pwTopMargin;
	            pwLeftMargin = pinDlgPara.pwLeftMargin;
	            pwBackResId = pinDlgPara.pwBackResId;
	            pwSize = pinDlgPara.pwSize;
	            if (pwSize < 15)
	                pwSize = 15;
	            pwEditWidth = pinDlgPara.pwEditWidth;
	            if (pwEditWidth < 200)
	                pwEditWidth = 200;
	            pwBold = pinDlgPara.pwBold;
	            pwPosition = pinDlgPara.pwPosition;
	            pwTextColor = pinDlgPara.pwTextClr;
	        }
	        onCreate();
	        }
	
	
	
	private int dialogWidth;
    private int dialogHeight;
    private int titleTopMargin;
    private int titleLeftMargin;
    private int titleColor;
    private int titleSize;
    // 1 when pinDlgPara was given; it picks the branch in onCreate.
    private int customLayout;
    private int pwSize;
    private int pwTopMargin;
    private int pwLeftMargin;
    private int reserved;
    // Defaults to -1, and onCreate applies it only when it is above 0.
    private int pwBackResId;
    private int pwEditWidth;
    private boolean pwBold;
    // 1 aligns the PIN text left; any other value centres it.
    private int pwPosition;
    private int pwTextColor;
    private String title;
    private int dialogBackgroundResId;
    Ped ped;
    SysCmd sysCmd;
    // Created in showDialog, and endDialog sends to it, so endDialog must not run before
    // showDialog.
    private Handler exitHandler;
    // Same action that onReceive checks for.
    private final String actionName;
    Runnable pinPollTask;
    Runnable sendTimeoutTask;
    Handler timeoutHandler;
    BroadcastReceiver coordinateReceiver;
    Handler layoutHandler;
    // Created only once a layout is accepted.
    Handler pollHandler;
    Activity ownerActivity;
    EditText pinEdit;
    PopupWindow popupWindow;
    // Reset by init and emptied by the cancel key.
    StringBuilder inputBuffer;
    
    
	// Splits num into high and low bytes and renders them through BCDHelper.bcdToString; callers
	// treat the result as a four-character field. Only the low 16 bits count, e.g. 300 gives 0x01,
	// 0x2C.
	final String decToHex(int num)
    {
        short high = (short)(num >> 8);
        short low = (short)(num - ((high << 8) + 0));
        byte data[] = new byte[2];
        data[0] = (byte)high;
        data[1] = (byte)low;
        return BCDHelper.bcdToString(data, 0, data.length);
    }

	// Looks the id up by name in the owner's package, so the keyboard layout must define it.
	// Buttons are appended in call order, the order keyValues is matched against.
	private void findAddView(Window window, String num)
    {
		keyButtons.add((Button)window.findViewById(
				ownerActivity.getResources().getIdentifier(num, "id", ownerActivity.getPackageName())
			)
		);
    }
	
	// Digit keys map from their ASCII codes, 30 to 39 giving 0 to 9. 1B and 0D, the ASCII escape
	// and carriage-return codes, map to two text labels; setkeyboard looks for the label of 1B to
	// find the clear key.
	final void init()
    {
		inputBuffer = new StringBuilder();
		keyMap.put("30", "0");
		keyMap.put("31", "1");
		keyMap.put("32", "2");
		keyMap.put("33", "3");
		keyMap.put("34", "4");
		keyMap.put("35", "5");
		keyMap.put("36", "6");
		keyMap.put("37", "7");
		keyMap.put("38", "8");
		keyMap.put("39", "9");
		keyMap.put("1B", "\u53D6\u6D88");
		keyMap.put("0D", "\u786E\u5B9A");
	}
	
	// Registers the receiver before broadcasting so the reply can't arrive unheard. It skips the
	// first four characters of the layout string and reads the next 24 as twelve two-character
	// codes; a code missing from keyMap gives a null label.
	private void sendKeyLayoutMsg(byte keyboard[])
    {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(actionName);
		ownerActivity.registerReceiver(coordinateReceiver, intentFilter);
		String keyLabels[] = new String[12];
		String keyCodes = BCDHelper.bcdToString(keyboard, 0, keyboard.length).substring(4);
		for (int i = 0; i < 12; i++)
		{
			keyLabels[i] = (String)keyMap.get(keyCodes.substring(0, 2));
			keyCodes = keyCodes.substring(2);
		}
		Intent intent = new Intent("com.android.pcitest.keyboardlayoutorder");
		intent.putExtra("keylist", keyLabels);
		ownerActivity.sendBroadcast(intent);
		// If no coordinates arrive within 5 s, sendTimeoutTask triggers a retry.
		timeoutHandler.postDelayed(sendTimeoutTask, 5000L);
	}

	// Parses the layout the same way sendKeyLayoutMsg does, but labels the twelve buttons here
	// instead of broadcasting.
	private void setkeyboard(byte keyboard[])
	{
		String keyCodes = BCDHelper.bcdToString(keyboard, 0, keyboard.length).
				substring(4);
		for(int i = 0; i < 12; ++i){
			keyValues.add((String)keyMap.get(keyCodes.substring(0, 2)));
			keyCodes = keyCodes.substring(2);
		}
		for (int i = 0; i < keyValues.size(); ++i)
		{
			((Button)keyButtons.get(i)).setText((CharSequence)keyValues.get(i));
			// Only the button carrying code 1B's label gets a listener; it clears the typed text,
			// the shown asterisks, any popup and layoutReady.
			if(((Button)keyButtons.get(i)).getText().equals("\u53D6\u6D88"))
			{
				((Button)keyButtons.get(i)).setOnClickListener(new android.view.View.OnClickListener() {

					public void onClick(View v)
					{
						if (!inputBuffer.toString().equals(""))
							inputBuffer.delete(0, inputBuffer.length());
						pinEdit.setText("");
						if (popupWindow != null)
							popupWindow.dismiss();
						layoutReady = false;
					}

				});
			}
		}
	}
	
	// Broadcasts s for another component to show; in admin mode pinPollTask sends an empty string
	// on each key.
	final void showPrompt(String s)
	{
		Intent intent = new Intent("android.intent.action.UNLOCK_INFO");
		intent.putExtra("UNLOCK_INFO", s);
		ownerActivity.sendBroadcast(intent);
	}
	
	@SuppressWarnings("unused")
	public void endDialog(int ret)
    {
        if (DebugFlag.isDebug)
            Log.d("LibTPInputPwdDlg", (new StringBuilder("End Dialog , return ")).append(ret).toString());
        if (pollHandler != null)
            pollHandler.removeCallbacks(pinPollTask);
        dismiss();
        setDialogResult(ret);
        Message m = exitHandler.obtainMessage();
        exitHandler.sendMessage(m);
    }

	public int getDialogResult()
    {
        return dialogResult;
    }

	public void onCreate()
    {
        LinearLayout mainLayout = new LinearLayout(ownerActivity);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(params);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        android.widget.LinearLayout.LayoutParams layparam = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (customLayout == 1)
        {
            // Android requires requestWindowFeature before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(mainLayout);
            Window window = getWindow();
            // Pixel size taken from the floored parameters; the title and PIN field are then laid
            // over the content at their FrameLayout margins.
            window.setLayout(dialogWidth, dialogHeight);
            window.setBackgroundDrawableResource(dialogBackgroundResId);
            TextView tv = new TextView(ownerActivity);
            tv.setTextColor(titleColor);
            tv.setTextSize(titleSize);
            tv.setText(title);
            FrameLayout.LayoutParams tvLayPa = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            tvLayPa.topMargin = titleTopMargin;
            tvLayPa.leftMargin = titleLeftMargin;
            window.addContentView(tv, tvLayPa);
            pinEdit = new EditText(ownerActivity);
            pinEdit.setWidth(pwEditWidth);
            pinEdit.setTextSize(pwSize);
            pinEdit.getPaint().setFakeBoldText(pwBold);
            if (pwBackResId > 0)
                pinEdit.setBackgroundResource(pwBackResId);
            FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            frame.topMargin = pwTopMargin;
            frame.leftMargin = pwLeftMargin;
            // pwPosition 1 aligns left; 0 and any other value centre.
            if (pwPosition == 0)
                pinEdit.setGravity(Gravity.CENTER);
            else
            if (pwPosition == 1)
                pinEdit.setGravity(Gravity.LEFT);
            else
                pinEdit.setGravity(Gravity.CENTER);
            pinEdit.setTextColor(pwTextColor);
            window.addContentView(pinEdit, frame);
        } else
        {
            pinEdit = new EditText(ownerActivity);
            mainLayout.addView(pinEdit, layparam);
            setContentView(mainLayout);
            pinEdit.setGravity(Gravity.CENTER);
            pinEdit.setTextSize(26F);
            setTitle(title);
        }
        setCanceledOnTouchOutside(false);
        // keyMap must be filled before showKeyboard parses the layout.
        init();
	        Window window = getWindow();
            // The layout named keyboard is found by name in the owner's package and must hold
            // buttons figure1 to figure12.
            View keyboardView = LayoutInflater.from(ownerActivity).inflate(ownerActivity
            .getResources().getIdentifier("keyboard", "layout", ownerActivity.getPackageName()), mainLayout, false);
            mainLayout.addView(keyboardView);
            // Not focusable, so its text changes only through pinPollTask's asterisks.
            pinEdit.setFocusable(false);
            showKeyboard(window);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            sysCmd.InterruptCmd();
            Ped.getInstance().PedCancleReadKey();
            endDialog(60001);
            return false;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
	public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (layoutReady)
        {
            StringBuilder coordinate = new StringBuilder();
            for (Iterator iterator = keyButtons.iterator(); iterator.hasNext();)
            {
                Button bt = (Button)iterator.next();
                // getLocationOnScreen fills the first two entries with x and y.
                int location[] = new int[4];
                int width = bt.getWidth();
                int height = bt.getHeight();
                bt.getLocationOnScreen(location);
                int x1 = location[0];
                int y1 = location[1];
                // E.g. a 150 by 80 button at (100, 400) gives 100, 400, 250, 480.
                int x2 = x1 + width;
                int y2 = y1 + height;
                if (x1 == 0)
                    coordinate.append("0000");
                else
                    coordinate.append(decToHex(x1));
                if (y1 == 0)
                    coordinate.append("0000");
                else
                    coordinate.append(decToHex(y1));
                if (x2 == 0)
                    coordinate.append("0000");
                else
                    coordinate.append(decToHex(x2));
                if (y2 == 0)
                    coordinate.append("0000");
                else
                    coordinate.append(decToHex(y2));
                
            }//for end

            // Same frame coordinateReceiver builds; the byte count is half the string length.
            String pointInfo = (new StringBuilder("7360")).append(coordinate.toString()).
            		append("74010003").toString();
            byte layoutBytes[] = BCDHelper.StrToBCD(pointInfo);
            int iRet = ped.PedSetKeyLayout_TP(layoutBytes, pointInfo.length() / 2);
            if (DebugFlag.isDebug)
                Log.d("SetKeyLayout", (new StringBuilder("ret = ")).append(iRet).toString());
            // Success starts polling as in layoutHandler; any other code ends the dialog with that
            // code.
            if (iRet == 0)
            {
                pollHandler = new Handler();
                pollHandler.postDelayed(pinPollTask, 50L);
                layoutReady = false;
                return;
            }
            endDialog(iRet);
            return;
        }//if (layoutReady)end
    }

	
	
	public void setDialogResult(int i)
    {
        dialogResult = i;
    }

	@SuppressLint("HandlerLeak")
	public int showDialog()
    {
        // the nested loop below runs until endDialog makes this handler throw
        exitHandler = new Handler() {
			@Override
            public void handleMessage(Message mesg)
            {
                throw new RuntimeException();
            }

        };
        super.show();
        try
        {
            // The returned Looper is unused; Looper.loop runs the current thread's looper.
            Looper.getMainLooper();
            Looper.loop();
        }
        catch (RuntimeException localRuntimeException)
        {
        }
        return dialogResult;
    }

	// Must follow init, since the layout is parsed through keyMap.
	public void showKeyboard(Window window)
    {
        for (int i = 1; i <= 12; i++)
            findAddView(window, "figure"+ Integer.toString(i));
        byte keyLayout[] = new byte[64];
        // The device writes the key order into keyLayout, and a negative return aborts.
        int iRet = ped.PedGetKeyLayout_TP(keyLayout);
        if (iRet < 0)
        {
            SysCmd.getInstance().SysUnLockFunction();
            Ped.getInstance().PedCancleReadKey();
            Toast.makeText(ownerActivity, "\u5BC6\u7801\u952E\u76D8\u542F\u52A8\u5931\u8D25\uFF01", 3000).show();
            // posted, as the constructor gets here before showDialog runs its loop
            timeoutHandler.post(new Runnable() {
                public void run()
                {
                    endDialog(iRet);
                }
            });
            return;
        }
        // Admin mode hands the labels to another component and waits for its coordinates;
        // otherwise the buttons are labelled here and onWindowFocusChanged sends their positions.
        if (Ped.bAdminKey)
        {
            layoutReady = false;
            sendKeyLayoutMsg(keyLayout);
        } else
        {
            setkeyboard(keyLayout);
            layoutReady = true;
        }
    }

	// Blocks the calling thread; an interrupt is printed and swallowed, and Thread.sleep clears
	// the interrupt flag when it throws.
	void sleep_ms(int ms)
    {
        try
        {
            Thread.currentThread();
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

} // com.bw.spdev.TPInputPwdDlg{}
