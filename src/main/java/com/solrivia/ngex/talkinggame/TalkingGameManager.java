/*
 * Static bridge from int and JSON arguments to the TalkingDataGA SDK. Most methods forward their
 * arguments unchanged; onEvent first turns a JSON string into a map, and the account methods
 * translate int codes into AccountType and Gender values. setAccount must run first, because the
 * name, type, age, server, gender and level setters act on the account it stores and otherwise
 * only log an error. debugMode only controls extra logging in jsonToMap.
 */
package com.solrivia.ngex.talkinggame;

import android.app.Activity;
import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAAccount.AccountType;
import com.tendcloud.tenddata.TDGAAccount.Gender;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkingGameManager {
	/**
	 * setAccountType accepts codes 0 to 5 and 11 to 20; 6 to 10 have no constant and fall back to
	 * anonymous.
	 */
	public static final int kAccountAnonymous = 0;
	public static final int kAccountRegistered = 1;
	public static final int kAccountSianWeibo = 2;
	public static final int kAccountQQ = 3;
	public static final int kAccountTencentWeibo = 4;
	public static final int kAccountND91 = 5;
	public static final int kAccountType1 = 11;
	public static final int kAccountType2 = 12;
	public static final int kAccountType3 = 13;
	public static final int kAccountType4 = 14;
	public static final int kAccountType5 = 15;
	public static final int kAccountType6 = 16;
	public static final int kAccountType7 = 17;
	public static final int kAccountType8 = 18;
	public static final int kAccountType9 = 19;
	public static final int kAccountType10 = 20;
	
	public static final int kGenderUnknown = 0;
	public static final int kGenderMale = 1;
	public static final int kGenderFemale = 2;
	
	/**
	 * Set by setDebugMode; it only decides whether jsonToMap logs successful parses and null
	 * input.
	 */
	private static boolean debugMode = false;
	
	/**
	 * Replaced by every setAccount call and read by the account setters, which log an error while
	 * it is null.
	 */
	private static TDGAAccount account = null;
	
	/**
	 * Order matters: indexes 0 to 5 match codes 0 to 5, and indexes 6 to 15 hold TYPE1 to TYPE10
	 * for codes 11 to 20.
	 */
	private static final AccountType accountTypes[] = 
		{
			AccountType.ANONYMOUS,
			AccountType.REGISTERED,
			AccountType.SINA_WEIBO,
			AccountType.QQ,
			AccountType.QQ_WEIBO,
			AccountType.ND91,
			AccountType.TYPE1,
			AccountType.TYPE2,
			AccountType.TYPE3,
			AccountType.TYPE4,
			AccountType.TYPE5,
			AccountType.TYPE6,
			AccountType.TYPE7,
			AccountType.TYPE8,
			AccountType.TYPE9,
			AccountType.TYPE10
		};
		
	/**
	 * Copies each top-level key and value of the JSON object into paraMap, keeping nested objects
	 * and arrays as org.json values. A null string, or one that fails to parse, leaves the single
	 * entry noEvent mapped to noEvent instead.
	 */
	static private void jsonToMap(Map paraMap, String paraJson) {
		if (paraJson != null) {
			try {
				JSONObject jsonParam = new JSONObject(paraJson);
				for (Iterator iterator = jsonParam.keys(); iterator.hasNext();) {
					String key = (String) iterator.next();
					paraMap.put(key, jsonParam.get(key));
				}
				if (debugMode) {
					Log.e("TalkingGameManager json2Map json", paraJson);
				}
			} catch (JSONException exception) {
				// Parse errors are printed and logged whatever debugMode is.
				paraMap.put("noEvent", "noEvent");
				exception.printStackTrace();
				Log.e("TalkingGameManager json2Map json error", paraJson);
			}
		} else {
			paraMap.put("noEvent", "noEvent");
			if (debugMode) {
				Log.e("TalkingGameManager json2Map", "json string is null");
			}
		}
	}
	
	static public void onChargeRequest
	(String orderId, String iapId, double currencyAmount, String currencyType, 
	 double virtualCurrencyAmount, String paymentType) {
		TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
	}
	
	static public void onChargeSuccess(String orderId) {
		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}
	
	static public void onEvent(String eventId, String json) {
		// A fresh map per call, so keys from one event never carry into the next.
		Map map = new HashMap();
		jsonToMap(map, json);
		TalkingDataGA.onEvent(eventId, map);
	}
	
	static public void onMissionBegin(String missionId) {
		TDGAMission.onBegin(missionId);
	}
	
	static public void onMissionCompleted(String missionId) {
		TDGAMission.onCompleted(missionId);
	}
	
	static public void onMissionFailed(String missionId, String cause) {
		TDGAMission.onFailed(missionId, cause);
	}
	
	static public void onPause(Activity activity) {
		TalkingDataGA.onPause(activity);
	}
	
	static public void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
		TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
	}
	
	static public void onResume(Activity activity) {
		TalkingDataGA.onResume(activity);
	}
	
	static public void onUse(String item, int itemNumber) {
		TDGAItem.onUse(item, itemNumber);
	}
	
	static public void setAccount(String accountId) {
		account = TDGAAccount.setAccount(accountId);
	}
	
	static public void setAccountName(String accountName) {
		if(TalkingGameManager.account != null) {
			TalkingGameManager.account.setAccountName(accountName);
		}
		else {
			android.util.Log.e("ngTalkingGame", "Error! setAccountName when account not set!");
		}
	}
	
	static public void setAccountType(int accountType) {
		// For example, 13 (kAccountType3) becomes 13 - 11 + 5 + 1 = 8, the TYPE3 slot.
		if(accountType >= kAccountType1 && accountType <= kAccountType10) {
			// TYPE1..TYPE10 follow ND91 in the lookup table
			accountType = accountType - kAccountType1 + kAccountND91 + 1;
		}
		else if(accountType < 0 || accountType > kAccountND91) {
			// Negative codes, 6 to 10, and anything above 20 all land here, so the table index
			// below always stays within 0 to 15.
			accountType = 0;
		}
		AccountType accountTypeValue = TalkingGameManager.accountTypes[accountType];
		
		// The type is looked up even without an account; in that case only an error is logged.
		if(TalkingGameManager.account != null) {
			TalkingGameManager.account.setAccountType(accountTypeValue);
		}
		else {
			android.util.Log.e("ngTalkingGame", "Error! setAccountType when account not set!");
		}
	}
	
	static public void setAge(int age) {
		if(TalkingGameManager.account != null) {
			TalkingGameManager.account.setAge(age);
		}
		else {
			android.util.Log.e("ngTalkingGame", "Error! setAge when account not set!");
		}
	}
	
	static public void setDebugMode(boolean debug) {
		TalkingGameManager.debugMode = debug;
	}
	
	static public void setGameServer(String server) {
		if(TalkingGameManager.account != null) {
			TalkingGameManager.account.setGameServer(server);
		}
		else {
			android.util.Log.e("ngTalkingGame", "Error! setGameServer when account not set!");
		}
	}
	
	static public void setGender(int gender) {
		// Codes other than 0, 1 and 2 match no case and keep UNKNOW.
		Gender genderValue = Gender.UNKNOW;
		switch(gender) {
		case kGenderUnknown:
			genderValue = Gender.UNKNOW;
			break;
		case kGenderMale:
			genderValue = Gender.MALE;
			break;
		case kGenderFemale:
			genderValue = Gender.FEMALE;
			break;
		}
		if(TalkingGameManager.account != null) {
			TalkingGameManager.account.setGender(genderValue);
		}
		else {
			android.util.Log.e("ngTalkingGame", "Error! setGender when account not set!");
		}
	}
	
	static public void setLevel(int level) {
		if(TalkingGameManager.account != null) {
			TalkingGameManager.account.setLevel(level);
		}
		else {
			android.util.Log.e("ngTalkingGame", "Error! setLevel when account not set!");
		}
	}
}
