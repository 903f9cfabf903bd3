package com.beldator.heyi.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.beldator.heyi.R;

/**
 * Process-wide singleton that sends an SMS to the stored number and polls the inbox for an unread
 * reply from it.
 */
public class MessageCenter {
    private static MessageCenter instance = new MessageCenter();

    private String phoneNumberString = null;
    private String nameString = null;
    public Context context = null;

    private MessageCenter() {
    }

    public static MessageCenter getInstance() {
        return instance;
    }

    /**
     * Sends content to the number set by setPhoneNumber, which must be set first; context is kept
     * in the shared instance and must be an Activity for the reply check to work.
     */
    public void SendMessage(String content, Context _context) {
        this.context = _context;
        try {
            Toast toast = Toast.makeText(_context, _context.getResources().getString(R.string.is_send), Toast.LENGTH_LONG);
            toast.show();

            SmsManager smsManager = SmsManager.getDefault();

            String SENT_SMS_ACTION = "SENT_SMS_ACTION";
            Intent sentIntent = new Intent(SENT_SMS_ACTION);
            // Broadcast for the sent result; the receiver registered below ignores it and
            // unregisters itself when it arrives.
            PendingIntent sentPendingIntent = PendingIntent.getBroadcast(context, 0, sentIntent, 0);
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context _context, Intent _intent) {
                    _context.unregisterReceiver(this);
                }
            }, new IntentFilter(SENT_SMS_ACTION));

            // One-element array so the handler and the polling threads can share and set the reply
            // flag from inside anonymous classes.
            final boolean[] recived = new boolean[1];
            smsManager.sendTextMessage(phoneNumberString, null, content, sentPendingIntent, null);

            ContentResolver contentResolver = context.getContentResolver();
            // The unread count taken before polling starts is the baseline; only a rise above it
            // counts as a possible reply.
            Cursor cursor = contentResolver.query(Uri.parse("content://sms/inbox"), null, "read = 0", null, null);
            final int oldMessageNumber = cursor.getCount();
            cursor.close();

            // 轮询未读短信，检测是否收到对方号码的新回复
            Handler handler = new Handler() {
                @SuppressWarnings("deprecation")
                @Override
                public void handleMessage(Message msg) {
                    ContentResolver contentResolver = MessageCenter.this.context.getContentResolver();
                    Cursor cursor = contentResolver.query(Uri.parse("content://sms/inbox"), null, "read = 0", null, null);
                    int messageNumber = cursor.getCount();
                    // Only the first row of the cursor is checked, matched by substring on the
                    // address, so a number stored with a country prefix still matches.
                    if (messageNumber > oldMessageNumber) {
                        cursor.getColumnIndex("body");
                        int indexAddr = cursor.getColumnIndex("address");
                        cursor.moveToFirst();
                        String address = cursor.getString(indexAddr);
                        if (address.contains(phoneNumberString))
                            if (!recived[0]) {
                                // The reply is only marked as received while the Activity is not
                                // finishing; otherwise the polling threads end on their own.
                                boolean isActicityDestroy = ((Activity) MessageCenter.this.context).isFinishing();
                                if (!isActicityDestroy) {
                                    recived[0] = true;
                                    cursor.close();
                                    return;
                                }
                            }
                    }
                    cursor.close();
                    super.handleMessage(msg);
                }
            };


            class MyThread implements Runnable {
                @Override
                public void run() {
                    // Loops every 3 seconds until a reply is flagged, context becomes null or the
                    // Activity that sent the message is finishing; an interrupt is logged and ends
                    // the loop.
                    while (true) {
                        try {
                            if (recived[0] || context == null || ((Activity) _context).isFinishing())
                                return;
                            Thread.sleep(3000); // 线程暂停3秒，单位毫秒
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message); // 发送消息
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
            }
            ;

            // Two identical polling threads are started, so the handler gets about two checks per
            // 3 second period.
            Thread thread = new Thread(new MyThread());
            thread.start(); // 线程启动
            thread = new Thread(new MyThread());
            thread.start(); // 线程启动
        } catch (Exception e) {
            // Any failure during sending or setup is shown to the user in a dialog built on the
            // stored context.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.MessageCenter_SMS_SendErrorTip);
            builder.setMessage(e.getMessage());

            builder.setNegativeButton(R.string.Public_Confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    public void setPhoneNumber(String _value) {
        this.phoneNumberString = _value;
    }

    public void setName(String _value) {
        this.nameString = _value;
    }

    public String getPhoneNumber() {
        return this.phoneNumberString;
    }

    public String getName() {
        return this.nameString;
    }
}
