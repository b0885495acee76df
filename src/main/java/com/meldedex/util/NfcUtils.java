/*
 * Sets up NFC foreground dispatch and reads a tag's ID or its first text record from the Intent
 * the system delivers. The constructor stores the adapter, PendingIntent, filters and tech list in
 * static fields, so all instances share them and they point at the most recently constructed
 * activity. Without an NFC adapter, the constructor returns early and leaves the other three
 * fields unchanged.
 */
package com.meldedex.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

/**
 * NFC读卡：构造时准备前台分发所需的参数，由页面在 onResume/onPause 中开关
 */
public class NfcUtils {

    /**
     * Null on a device without NFC, which is the case the constructor returns early on.
     */
    public static NfcAdapter mNfcAdapter;
    public static IntentFilter[] mIntentFilter = null;
    public static PendingIntent mPendingIntent = null;
    public static String[][] mTechList = null;

    public NfcUtils(Activity activity) {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (mNfcAdapter == null) {
            return;
        }
        // 读到的卡以 onNewIntent 回到当前页面；系统要往 Intent 里填卡信息，所以必须 MUTABLE
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mPendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
        mIntentFilter = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED), new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)};
        // Each inner array is one alternative, so a tag matches if it supports any one of these
        // techs.
        mTechList = new String[][]{{MifareClassic.class.getName()}, {MifareUltralight.class.getName()},
                {NfcA.class.getName()}, {IsoDep.class.getName()}, {Ndef.class.getName()}};
    }

    /**
     * 卡号：卡的ID转大写十六进制，无卡时返回""
     */
    public static String readNFCId(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // Returns "" for an Intent with no tag or a tag without an ID, so callers compare against
        // empty rather than null.
        if (tag == null || tag.getId() == null) {
            return "";
        }
        return StringByteUtils.bytesToHexString(tag.getId());
    }

    /**
     * 读卡内NDEF文本记录，没有时返回""
     */
    public static String readNFCFromTag(Intent intent) throws UnsupportedEncodingException {
        Parcelable[] rawArray = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (rawArray == null || rawArray.length == 0) {
            return "";
        }
        // Only the first record of the first NDEF message is read; any other records or messages
        // are ignored.
        NdefRecord[] records = ((NdefMessage) rawArray[0]).getRecords();
        if (records.length == 0) {
            return "";
        }
        byte[] payload = records[0].getPayload();
        if (payload.length == 0) {
            return "";
        }
        // 文本记录：首字节最高位为编码(0 UTF-8 / 1 UTF-16)，低6位为语言码长度
        String encoding = (payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16";
        int langLength = payload[0] & 0x3f;
        // Skips the status byte and the language code. For payload 0x02 'e' 'n' 'H' 'i', the
        // length is 2, so the text starts at offset 3 and spans 5 - 2 - 1 = 2 bytes, giving "Hi".
        return new String(payload, langLength + 1, payload.length - langLength - 1, encoding);
    }
}
