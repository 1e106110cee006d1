/*
 * Runs the jk server calls (live data, device commands, the gbjk list and its recording list, and
 * listing, adding and deleting shares), each as a SOAP request on its own new thread. Every method
 * puts the stored user's password and a time span, plus its own arguments, into a map. It sends
 * Globle_Mode.getJson's result as the "str" property of a SoapObject named after the operation
 * through Globle.getJkRemoteInfo. It then decrypts the reply with AESUtils using the device id.
 * The decrypted JSON's retun_code and retun_msg decide between listener.onSuccess and
 * listener.onError, both called from that worker thread. The class keeps no state, so the methods
 * need no particular call order.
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
import org.linphone.beans.jk.JkCmdResultBean;
import org.linphone.beans.jk.JkMainBean;
import org.linphone.beans.jk2.Jk2HistoryBean;
import org.linphone.beans.jk2.JkFxBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.utils.AESUtils;
import org.linphone.utils.PhoneUtils;
import org.xmlpull.v1.XmlPullParserException;

/*与服务器交互的其它部分*/
public class Globle_Jk {

	/**
	 * 获取监控实时数据
	 * @param context
	 * @param listener
	 */
	 public static void jk_sj(final Context context,final NormalDataCallbackListener<JkMainBean> listener){
	    	// The network call runs off the caller's thread, so the method returns at once and the
	    	// listener is called later from this worker thread; a listener that touches views must
	    	// switch to the UI thread itself.
	    	new Thread(new Runnable() {
	    		@Override
				public void run() {
					String data;
					Map<String, String> mapData = new HashMap<String, String>();
					// pwd and timespan go into every request in this class; this call sends
					// nothing else, so the server can only tell which data to return from the user
					// named in getJson.
					mapData.put("pwd",Globle_Mode.getLocalUser(context).getPassword());
					mapData.put("timespan", Globle_Mode.getTimeSpan());
					
					// The second argument is the SOAP method name, and it must match the operation
					// name passed to getJkRemoteInfo below.
					SoapObject request = new SoapObject("http://voipservice.example/", "jk_sj");  
					request.addProperty("str",Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),mapData));
					try {
						// The raw reply goes straight into AESUtils.decrypt with the device id as
						// its second argument. An IOException or XmlPullParserException from the
						// call is caught below and reported as an error string.
						String respaonse=AESUtils.decrypt(Globle.getJkRemoteInfo(context,request, "jk_sj"), PhoneUtils.getDeviceId(context));
						
						// TextUtils.isEmpty is true for both null and "", so either result ends in
						// the generic data-error message instead of a JSONException.
						if(!TextUtils.isEmpty(respaonse)){
							JSONObject jsonObj = new JSONObject(respaonse);
							String retun_code = jsonObj.getString("retun_code");
							String retun_msg = jsonObj.getString("retun_msg");
							
							// Only the numeric code 500 counts as success. "500" parses to 500 and
							// takes this branch, "200" goes to onError with the server's
							// retun_msg, and a non-numeric code such as "ok" throws
							// NumberFormatException and ends in the parse-error message.
							if(Integer.valueOf(retun_code).intValue()==500){
								// org.json's getString turns any stored value into text, so an
								// object under "data" arrives here as its JSON text and Gson can
								// parse it.
								data=jsonObj.getString("data");
								
								Gson gson = new Gson();
								JkMainBean models = gson.fromJson(data, JkMainBean.class);
								listener.onSuccess(retun_msg, models);
							}else{
								// The server's own message is passed on unchanged, so the caller
								// shows whatever text the server chose.
								listener.onError(retun_msg);
							}
						}else{
							listener.onError("数据出错，请重试");
						}
					} catch (ClassCastException e) {
						// Fetch failures (IOException, ClassCastException) and parse failures
						// (JSON, number and Gson errors, XML pull errors) get two different fixed
						// messages; the exception itself is only printed to the log.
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
	 * 设备指令控制接口
	 * @param context
	 * @param id
	 * @param cmdlx
	 * @param listener
	 */
	public static void SxtCmd(final Context context,final String id,final String cmdlx,final NormalDataCallbackListener<JkCmdResultBean> listener){
 		// Same request and reply handling as jk_sj, but the data part is parsed as a
 		// JkCmdResultBean.
 		new Thread(new Runnable() {
			@Override
			public void run() {
				String data;
				Map<String, String> mapData = new HashMap<String, String>();
				mapData.put("pwd",Globle_Mode.getLocalUser(context).getPassword());
				mapData.put("timespan", Globle_Mode.getTimeSpan());
				// id and cmdlx are put in the map exactly as given; a null value goes into the map
				// as null, and the method does no checking of its own.
				mapData.put("id", id);
				mapData.put("cmdlx", cmdlx);
				
				SoapObject request = new SoapObject("http://voipservice.example/", "SxtCmd");  
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),mapData));
				try {
					String respaonse=AESUtils.decrypt(Globle.getJkRemoteInfo(context,request, "SxtCmd"), PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(respaonse)){
						JSONObject jsonObj = new JSONObject(respaonse);
						String retun_code = jsonObj.getString("retun_code");
						String retun_msg = jsonObj.getString("retun_msg");
						
						// The command counts as accepted only when retun_code parses to 500; every
						// other code reaches onError with retun_msg.
						if(Integer.valueOf(retun_code).intValue()==500){
							data=jsonObj.getString("data");
							
							Gson gson = new Gson();
							JkCmdResultBean models = gson.fromJson(data, JkCmdResultBean.class);
							listener.onSuccess(retun_msg, models);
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
	 * 国标监控列表
	 * @param context
	 * @param username
	 * @param listener
	 */
	public static void gbjk_lst(final Context context,final String username,final NormalDataCallbackListener<JkMainBean> listener){
    	// Same flow as jk_sj, with a caller-supplied username added and the reply parsed into the
    	// same JkMainBean type.
    	new Thread(new Runnable() {
    		@Override
			public void run() {
				String data;
				Map<String, String> mapData = new HashMap<String, String>();
				mapData.put("pwd",Globle_Mode.getLocalUser(context).getPassword());
				mapData.put("timespan", Globle_Mode.getTimeSpan());
				// This username is a request field chosen by the caller and is separate from the
				// stored user's name, which getJson still receives.
				mapData.put("username", username);
				
				SoapObject request = new SoapObject("http://voipservice.example/", "gbjk_lst");  
				request.addProperty("str",Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),mapData));
				try {
					String respaonse=AESUtils.decrypt(Globle.getJkRemoteInfo(context,request, "gbjk_lst"), PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(respaonse)){
						JSONObject jsonObj = new JSONObject(respaonse);
						String retun_code = jsonObj.getString("retun_code");
						String retun_msg = jsonObj.getString("retun_msg");
						
						if(Integer.valueOf(retun_code).intValue()==500){
							data=jsonObj.getString("data");
							
							Gson gson = new Gson();
							JkMainBean models = gson.fromJson(data, JkMainBean.class);
							listener.onSuccess(retun_msg, models);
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
	 * Fetches recordings for one sxtbh starting at starttme and delivers them as a list.
	 */
	public static void gbjk_Reclst(final Context context,final String sxtbh,final String starttme,final NormalDataCallbackListener<List<Jk2HistoryBean>> listener){
    	new Thread(new Runnable() {
    		@Override
			public void run() {
				String data;
				Map<String, String> mapData = new HashMap<String, String>();
				mapData.put("pwd",Globle_Mode.getLocalUser(context).getPassword());
				mapData.put("timespan", Globle_Mode.getTimeSpan());
				mapData.put("sxtbh", sxtbh);
				// The key is spelled "starttme" and must stay that way for the server to see the
				// value.
				mapData.put("starttme", starttme);
				
				SoapObject request = new SoapObject("http://voipservice.example/", "gbjk_Reclst");  
				request.addProperty("str",Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),mapData));
				try {
					String respaonse=AESUtils.decrypt(Globle.getJkRemoteInfo(context,request, "gbjk_Reclst"), PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(respaonse)){
						JSONObject jsonObj = new JSONObject(respaonse);
						String retun_code = jsonObj.getString("retun_code");
						String retun_msg = jsonObj.getString("retun_msg");
						
						if(Integer.valueOf(retun_code).intValue()==500){
							data=jsonObj.getString("data");
							
							Gson gson = new Gson();
							// A TypeToken keeps the generic element type at runtime, so Gson
							// builds Jk2HistoryBean objects instead of plain maps.
							List<Jk2HistoryBean> models = gson.fromJson(data, new TypeToken<List<Jk2HistoryBean>>() {}.getType());
							listener.onSuccess(retun_msg, models);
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
	 * 获取监控分享列表
	 * @param context
	 * @param id jkmainbean ID
	 * @param listener
	 */
	public static void jk_fx_list(final Context context,final String id,final NormalDataCallbackListener<List<JkFxBean>> listener){
    	// Lists the shares of one item by id and delivers them as a list of JkFxBean.
    	new Thread(new Runnable() {
    		@Override
			public void run() {
				String data;
				Map<String, String> mapData = new HashMap<String, String>();
				mapData.put("pwd",Globle_Mode.getLocalUser(context).getPassword());
				mapData.put("timespan", Globle_Mode.getTimeSpan());
				// The id is the single selection field sent with the usual pwd and timespan.
				mapData.put("id", id);
				
				SoapObject request = new SoapObject("http://voipservice.example/", "jk_fx_list");  
				request.addProperty("str",Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),mapData));
				try {
					String respaonse=AESUtils.decrypt(Globle.getJkRemoteInfo(context,request, "jk_fx_list"), PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(respaonse)){
						JSONObject jsonObj = new JSONObject(respaonse);
						String retun_code = jsonObj.getString("retun_code");
						String retun_msg = jsonObj.getString("retun_msg");
						
						if(Integer.valueOf(retun_code).intValue()==500){
							data=jsonObj.getString("data");
							
							Gson gson = new Gson();
							// The "data" text must be a JSON array; an object here throws
							// JsonSyntaxException and ends in the parse-error message.
							List<JkFxBean> models = gson.fromJson(data, new TypeToken<List<JkFxBean>>() {}.getType());
							listener.onSuccess(retun_msg, models);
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
	 * 删除监控分享
	 * @param context
	 * @param id
	 * @param listener
	 */
	public static void jk_fx_del(final Context context,final String id,final NormalDataCallbackListener<Object> listener){
    	// Deletes one share by id; on success the listener receives retun_msg and a null payload.
    	new Thread(new Runnable() {
    		@Override
			public void run() {
				Map<String, String> mapData = new HashMap<String, String>();
				mapData.put("pwd",Globle_Mode.getLocalUser(context).getPassword());
				mapData.put("timespan", Globle_Mode.getTimeSpan());
				mapData.put("id", id);
				
				SoapObject request = new SoapObject("http://voipservice.example/", "jk_fx_del");  
				request.addProperty("str",Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),mapData));
				try {
					String respaonse=AESUtils.decrypt(Globle.getJkRemoteInfo(context,request, "jk_fx_del"), PhoneUtils.getDeviceId(context));
					
					if(!TextUtils.isEmpty(respaonse)){
						JSONObject jsonObj = new JSONObject(respaonse);
						String retun_code = jsonObj.getString("retun_code");
						String retun_msg = jsonObj.getString("retun_msg");
						
						if(Integer.valueOf(retun_code).intValue()==500){
							// No "data" field is read, so the reply only needs retun_code and
							// retun_msg.
							listener.onSuccess(retun_msg, null);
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
				} catch (JSONException | NumberFormatException e) {
					// Gson is not used in this method, so JsonSyntaxException is left out of the
					// multi-catch.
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
	 * 添加监控分享
	 * @param context
	 * @param jkid jkmainbean ID
	 * @param username 分享的用户号码
	 * @param adddate 分享时间
	 * @param hf
	 * @param listener
	 */
	public static void jk_fx_add(final Context context,final String jkid,final String username,final String adddate,final String hf,final NormalDataCallbackListener<Object> listener){
    	// Adds a share; every argument becomes a field of the request map under a key of the same
    	// name.
    	new Thread(new Runnable() {
    		@Override
			public void run() {
				Map<String, String> mapData = new HashMap<String, String>();
				mapData.put("pwd",Globle_Mode.getLocalUser(context).getPassword());
				mapData.put("timespan", Globle_Mode.getTimeSpan());
				mapData.put("jkid", jkid);
				mapData.put("username", username);
				mapData.put("adddate", adddate);
				// hf is sent exactly as passed, with no checks of its own.
				mapData.put("hf", hf);
				
				SoapObject request = new SoapObject("http://voipservice.example/", "jk_fx_add");  
				request.addProperty("str",Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),mapData));
				try {
					String respaonse=AESUtils.decrypt(Globle.getJkRemoteInfo(context,request, "jk_fx_add"), PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(respaonse)){
						JSONObject jsonObj = new JSONObject(respaonse);
						String retun_code = jsonObj.getString("retun_code");
						String retun_msg = jsonObj.getString("retun_msg");
						
						if(Integer.valueOf(retun_code).intValue()==500){
							// As with deletion, success carries no payload, so callers must not
							// expect a non-null second argument.
							listener.onSuccess(retun_msg, null);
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
				} catch (JSONException | NumberFormatException e) {
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					listener.onError("数据解析失败，请重试");
					// Both XML parse errors and JSON errors lead to the same parse-error text, so
					// the user sees one message for either.
					e.printStackTrace();
				}
			}
		}).start();
    }
	
}
