/*
 * Loads area lists in three steps (provinces, cities and districts), each as a SOAP call on its
 * own new thread that goes through Globle.getMapRemoteInfo. Each method sends the stored user's
 * password and a time span, plus its filter fields, as the "str" property built by
 * Globle_Mode.getJson. The reply is decrypted with AESUtils using the device id, and retun_code
 * 500 leads to a List of AreaBean built by Gson. Unlike the jk calls, onSuccess receives the whole
 * decrypted response string as its first argument instead of retun_msg.
 */
package org.linphone.mode;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.linphone.beans.oa.AreaBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.utils.AESUtils;
import org.linphone.utils.PhoneUtils;
import org.xmlpull.v1.XmlPullParserException;

/*
 * 与服务器交互的地图方法！
 */
public class Globle_Map {
	
	/**
	 * Takes no filter, so the request holds only pwd and timespan, and every matching province
	 * comes back as a list.
	 */
	public static void S_Province(final Context context,final NormalDataCallbackListener<List<AreaBean>> listener){
		new Thread(new Runnable() {
			@Override
			public void run() {
				String data;
				Map<String, String> mapData = new HashMap<String, String>();
				mapData.put("pwd",Globle_Mode.getLocalUser(context).getPassword());
				mapData.put("timespan", Globle_Mode.getTimeSpan());
				
				SoapObject request = new SoapObject("http://voipservice.example/", "S_Province");  
				request.addProperty("str",Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),mapData));
				try {
					// This class sends through getMapRemoteInfo instead of getJkRemoteInfo, but
					// decrypts the reply the same way, with the device id.
					String respaonse=AESUtils.decrypt(Globle.getMapRemoteInfo(context,request, "S_Province"), PhoneUtils.getDeviceId(context));
					
					if(!TextUtils.isEmpty(respaonse)){
						JSONObject jsonObj = new JSONObject(respaonse);
						String retun_code = jsonObj.getString("retun_code");
						String retun_msg = jsonObj.getString("retun_msg");
						
						if(Integer.valueOf(retun_code).intValue()==500){
							data=jsonObj.getString("data");
							
							Gson gson = new Gson();
							List<AreaBean> models = gson.fromJson(data, new TypeToken<List<AreaBean>>() {}.getType());
							// The full decrypted JSON text, not retun_msg, is the message here, so
							// a listener that shows this string displays the raw reply.
							listener.onSuccess(respaonse,models);
						}else{
							listener.onError(retun_msg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch (ClassCastException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				} catch (IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				} catch (JSONException | NumberFormatException | JsonSyntaxException e) {
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
    }
	
	/**
	 * Sends ProvinceID, CityID and CityName together; each one is put into the map as given, even
	 * when null or empty.
	 */
	public static void S_City(final Context context,final String ProvinceID,final String CityID,final String CityName,final NormalDataCallbackListener<List<AreaBean>> listener){
		new Thread(new Runnable() {
			@Override
			public void run() {
				String data;
				Map<String, String> mapData = new HashMap<String, String>();
				mapData.put("pwd",Globle_Mode.getLocalUser(context).getPassword());
				mapData.put("timespan", Globle_Mode.getTimeSpan());
				mapData.put("ProvinceID",ProvinceID);
				mapData.put("CityID",CityID);
				// The keys keep their mixed case, so they must be written exactly as shown.
				mapData.put("CityName",CityName);
				
				SoapObject request = new SoapObject("http://voipservice.example/", "S_City");  
				request.addProperty("str",Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),mapData));
				try {
					String respaonse=AESUtils.decrypt(Globle.getMapRemoteInfo(context,request, "S_City"), PhoneUtils.getDeviceId(context));
					
					if(!TextUtils.isEmpty(respaonse)){
						JSONObject jsonObj = new JSONObject(respaonse);
						String retun_code = jsonObj.getString("retun_code");
						String retun_msg = jsonObj.getString("retun_msg");
						
						if(Integer.valueOf(retun_code).intValue()==500){
							data=jsonObj.getString("data");
							
							Gson gson = new Gson();
							List<AreaBean> models = gson.fromJson(data, new TypeToken<List<AreaBean>>() {}.getType());
							// The city list's message is again the whole decrypted reply, as in
							// S_Province.
							listener.onSuccess(respaonse,models);
						}else{
							listener.onError(retun_msg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch (ClassCastException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				} catch (IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				} catch (JSONException | NumberFormatException | JsonSyntaxException e) {
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
    }
	
	/**
	 * Asks for districts with the single key "cid".
	 */
	public static void S_District(final Context context,final String cid,final NormalDataCallbackListener<List<AreaBean>> listener){
		new Thread(new Runnable() {
			@Override
			public void run() {
				String data;
				Map<String, String> mapData = new HashMap<String, String>();
				mapData.put("pwd",Globle_Mode.getLocalUser(context).getPassword());
				mapData.put("timespan", Globle_Mode.getTimeSpan());
				// The value is sent as given; the method itself does no checks on cid.
				mapData.put("cid",cid);
				
				SoapObject request = new SoapObject("http://voipservice.example/", "S_District");  
				request.addProperty("str",Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),mapData));
				try {
					String respaonse=AESUtils.decrypt(Globle.getMapRemoteInfo(context,request, "S_District"), PhoneUtils.getDeviceId(context));
					
					if(!TextUtils.isEmpty(respaonse)){
						JSONObject jsonObj = new JSONObject(respaonse);
						String retun_code = jsonObj.getString("retun_code");
						String retun_msg = jsonObj.getString("retun_msg");
						
						if(Integer.valueOf(retun_code).intValue()==500){
							data=jsonObj.getString("data");
							
							Gson gson = new Gson();
							// The TypeToken keeps AreaBean as the element type; a "data" value
							// that is not a JSON array throws JsonSyntaxException and is reported
							// as a parse failure.
							List<AreaBean> models = gson.fromJson(data, new TypeToken<List<AreaBean>>() {}.getType());
							listener.onSuccess(respaonse,models);
						}else{
							listener.onError(retun_msg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch (ClassCastException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				} catch (IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				} catch (JSONException | NumberFormatException | JsonSyntaxException e) {
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					listener.onError("数据解析失败，请重试");
					// Only the listener hears of a failure; the thread then ends without retrying.
					e.printStackTrace();
				}
			}
		}).start();
    }
}
