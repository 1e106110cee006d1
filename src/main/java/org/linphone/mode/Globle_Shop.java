/*
 * Sends shop requests to a remote SOAP service, each on its own background thread, and reports the
 * outcome through a NormalDataCallbackListener. Every method puts the local user's password, a
 * time span value and its own arguments into a map. Globle_Mode turns that map and the username
 * into the single "str" property, and Globle.getShopRemoteInfo sends it under the method's
 * operation name. The reply is decrypted with AESUtils using the device id as key and read as a
 * JSON envelope: a retun_code of 500 leads to onSuccess, and any other code passes retun_msg to
 * onError. Query methods also map the payload to beans with Gson, while action methods report only
 * the server message.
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
import org.linphone.beans.ImgsBean;
import org.linphone.beans.shop.CollectBean;
import org.linphone.beans.shop.DeliveryAddressBean;
import org.linphone.beans.shop.GoodsDetailBean;
import org.linphone.beans.shop.GoodsTypeBean;
import org.linphone.beans.shop.HotGoodsBean;
import org.linphone.beans.shop.MineBean;
import org.linphone.beans.shop.OrderBean;
import org.linphone.beans.shop.ShopCommentsBean;
import org.linphone.beans.shop.ShoppingCarBean;
import org.linphone.beans.shop.TypeBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.utils.AESUtils;
import org.linphone.utils.PhoneUtils;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds only static methods and no fields, so nothing is kept between calls; each call starts its
 * own thread and returns nothing, and results reach the caller only through the listener passed
 * in.
 */
public class Globle_Shop {
	/**
	 * 商店>>获取所有商品分类信息
	 * @param context
	 * @param sjid 商店id
	 * @param listener
	 */
	public static void splx_lst(final Context context, final String sjid,
			final NormalDataCallbackListener<List<GoodsTypeBean>> listener) {
		// The request runs on a new, unpooled thread so the blocking network call stays off the
		// caller's thread. The listener is therefore invoked on this worker thread, and since
		// Android views may only be touched on the main thread, callers have to post UI work back
		// themselves.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The map always starts with pwd and timespan, then the call-specific keys; here
				// sjid selects the shop whose goods categories are requested.
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("sjid", sjid);
				
				// The second argument is the SOAP operation name. Each method in this class
				// repeats that same name in the getShopRemoteInfo call below, so when renaming an
				// operation both places must change together.
				SoapObject request = new SoapObject("http://shopservice.example/", "splx_lst");
				// All parameters travel as one property named str. getLocalUser is read a second
				// time here for the username. Because the map building and this line sit outside
				// the try block, anything thrown while building the request never reaches onError.
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					// This is the blocking network call. The checked IOException and
					// XmlPullParserException that may come from the transport or the decryption
					// are handled by the two catch branches at the end of the method rather than
					// propagated.
					String str = Globle.getShopRemoteInfo(context, request, "splx_lst");
					// The reply is decrypted with the device id as key before any JSON parsing, so
					// the emptiness check below applies to the decrypted text, not to the raw
					// reply.
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					// TextUtils.isEmpty is true for both null and "", so an empty decrypted reply
					// gets the generic data-error message instead of failing later in the
					// JSONObject constructor.
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						// The envelope keys are read exactly as retun_code and retun_msg. If
						// either key is absent, getString throws a JSONException, which ends in
						// the parse-failure branch.
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						// Integer.valueOf parses the code as text. For example, "500" takes the
						// success path and "501" sends retun_msg to onError. A non-numeric code
						// such as "ok" throws NumberFormatException and reports a parse failure
						// instead.
						if(Integer.valueOf(returnCode)==500){
							// For a nested array, JSONObject.getString returns its JSON text, so
							// date holds something like "[{...},{...}]" that Gson can parse again.
							String date = json.getString("data");
							Gson gson = new Gson();
							// The anonymous TypeToken subclass keeps the List element type that
							// erasure would otherwise lose, so Gson builds GoodsTypeBean objects
							// rather than generic maps.
							List<GoodsTypeBean> infos = gson.fromJson(date,new TypeToken<List<GoodsTypeBean>>(){}.getType());
							// The first argument is the whole decrypted reply, not retun_msg.
							// Listeners that want the message must read it from that text.
							listener.onSuccess(str, infos);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 获取商品热门推荐
	 * @param context
	 * @param sjid 商家id
	 * @param listener
	 */
	public static void spxx_hot(final Context context, final String sjid,
			final NormalDataCallbackListener<List<HotGoodsBean>> listener) {

		// Follows the same request and reply path as the category call, but under the spxx_hot
		// operation, and maps the payload to a list of hot-goods beans.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				// sjid is stored as given. HashMap accepts a null value, so a null merchant id is
				// passed on to getJson unchanged rather than rejected here.
				map.put("sjid", sjid);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "spxx_hot");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "spxx_hot");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						// Only the code "500" counts as success. For any other code, retun_msg
						// goes to onError and no list is built.
						if(Integer.valueOf(returnCode)==500){
							String date = json.getString("data");
							Gson gson = new Gson();
							// Each element of the data array becomes one HotGoodsBean. Their order
							// is the order the server sent.
							List<HotGoodsBean> infos = gson.fromJson(date,new TypeToken<List<HotGoodsBean>>(){}.getType());
							listener.onSuccess(str, infos);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}

	
	/**
	 * 商店>>获取商店广告列表
	 * @param context
	 * @param listener
	 */
	public static void AdvList(final Context context,
			final NormalDataCallbackListener<List<ImgsBean>> listener) {
		// Needs no query argument: only pwd and timespan are sent, so the advert list depends only
		// on the logged-in user's credentials.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				
				// The operation name AdvList is mixed case, unlike most names in this class. It
				// must be passed exactly this way in both places.
				SoapObject request = new SoapObject("http://shopservice.example/", "AdvList");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "AdvList");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							String date = json.getString("data");
							Gson gson = new Gson();
							// Each advert entry in data is mapped to an ImgsBean, the same bean
							// type that spxx_info uses for its image lists.
							List<ImgsBean> infos = gson.fromJson(date,new TypeToken<List<ImgsBean>>(){}.getType());
							listener.onSuccess(str, infos);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>获取购物车数据
	 * @param context
	 * @param gwc 购物车缓存说有商品id
	 * @param listener
	 */
	public static void gwc_lst(final Context context,final String gwc,
			final NormalDataCallbackListener<ShoppingCarBean> listener) {
		// Fetches the cart contents. Unlike the list queries, the payload here is a single object
		// rather than an array.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				// gwc carries the cached cart item ids as one string. This method neither splits
				// nor checks it; the server interprets the format.
				map.put("gwc", gwc);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "gwc_lst");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "gwc_lst");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							String date = json.getString("data");
							Gson gson = new Gson();
							// The payload is parsed with ShoppingCarBean.class instead of a
							// TypeToken because data is one object. If the server sent an array
							// here, Gson would throw JsonSyntaxException, which ends in the
							// parse-failure branch.
							ShoppingCarBean infos = gson.fromJson(date,ShoppingCarBean.class);
							listener.onSuccess(str, infos);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 获取商品信息
	 * @param context
	 * @param id 商品id
	 */
	public static void spxx_info(final Context context,final String id,
			final NormalDataCallbackListener<GoodsDetailBean> listener) {
		// Loads one product's detail and joins three parts of the reply into a single
		// GoodsDetailBean before calling back.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				// The product is sent under the key id, not spid as in the favourite and comment
				// calls.
				map.put("id", id);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "spxx_info");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "spxx_info");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							String date = json.getString("data");
							Gson gson = new Gson();
							// The main product fields come from data. The two image lists are read
							// from the top level of the reply, beside data, rather than from
							// inside it.
							GoodsDetailBean detail = gson.fromJson(date, GoodsDetailBean.class);
							// spms and spzs are required top-level keys. A reply without one of
							// them throws JSONException and reports a parse failure, even when
							// data itself is valid.
							List<ImgsBean> spms = gson.fromJson(json.getString("spms"),new TypeToken<List<ImgsBean>>(){}.getType());
							List<ImgsBean> spzs = gson.fromJson(json.getString("spzs"),new TypeToken<List<ImgsBean>>(){}.getType());
							// The image lists are attached only after both parsed without error,
							// so the listener never receives a half-filled detail bean.
							detail.setSpms(spms);
							detail.setSpzs(spzs);
							listener.onSuccess(str, detail);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>添加商品收藏
	 * @param context
	 * @param spid 商品id
	 * @param listener
	 */
	public static void spsc_Add(final Context context,final String spid,
			final NormalDataCallbackListener<Object> listener) {
		// An action call with no payload to map: success is signalled by the code alone, and the
		// listener is typed with Object because nothing is parsed.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				// spid names the product being added to the user's favourites. The user comes from
				// the credentials and username added on every call.
				map.put("spid", spid);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "spsc_Add");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "spsc_Add");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							// For action calls the listener gets retun_msg and a null second
							// argument, so callers must not dereference the payload.
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>取消商品收藏
	 * @param context
	 * @param spid 商品id
	 * @param listener
	 */
	public static void spsc_Del(final Context context,final String spid,
			final NormalDataCallbackListener<Object> listener) {
		// The counterpart of spsc_Add. It sends the same spid key under the spsc_Del operation and
		// reports only the server message.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("spid", spid);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "spsc_Del");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "spsc_Del");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						// As with adding, no response data is read beyond retun_code and
						// retun_msg, so the caller must refresh any favourites list itself.
						if(Integer.valueOf(returnCode)==500){
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	
	/**
	 * 商店>>删除购物车单位
	 * @param context
	 * @param id  商品标识列表
	 * @param listener
	 */
	public static void gwc_del(final Context context,final String id,
			final NormalDataCallbackListener<Object> listener) {
		// Removes cart entries under the gwc_del operation. id is sent as one string and is
		// neither split nor checked here.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("id", id);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "gwc_del");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "gwc_del");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							// Success carries only the server message. The local cart view has to
							// be reloaded, for example with gwc_lst, to reflect the removal.
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>更新购物车数量
	 * @param context
	 * @param id 购物车单位id
	 * @param sl 购物车数量
	 */
	public static void gwc_upd(final Context context,final String id,final String sl,
			final NormalDataCallbackListener<Object> listener) {
		// Sets the quantity of one cart entry. The entry id and the new quantity are both passed
		// as strings.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("id", id);
				// sl is sent as text without any numeric check, so values such as "0", "-1" or
				// "abc" reach the server unchanged and only the server's retun_code decides the
				// result.
				map.put("sl", sl);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "gwc_upd");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "gwc_upd");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>添加缓存购物单至购物车
	 * @param context
	 * @param spid 商品id
	 * @param sl 购物车数量
	 * @param sjid 商家id
	 */
	public static void gwc_add(final Context context,final String spid,final String sl,
			final String sjid,
			final NormalDataCallbackListener<Object> listener) {
		// Adds a product to the cart with a quantity and the merchant id. All three values are
		// placed in the map exactly as given.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("spid", spid);
				map.put("sl", sl);
				// sjid is sent together with spid. The server, not this method, decides whether
				// the product belongs to that merchant.
				map.put("sjid", sjid);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "gwc_add");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "gwc_add");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>获取收货人地址列表
	 * @param context
	 */
	public static void sjrdz_Lst(final Context context, final String mrz,
			final NormalDataCallbackListener<List<DeliveryAddressBean>> listener) {
		
		// Lists the user's delivery addresses. The mrz argument is not explained by the existing
		// comment; it is sent unchanged under the key mrz.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("mrz", mrz);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "sjrdz_Lst");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "sjrdz_Lst");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							String date = json.getString("data");
							Gson gson = new Gson();
							// Each element of data is mapped to a DeliveryAddressBean. The first
							// callback argument is again the full decrypted reply.
							List<DeliveryAddressBean> infos = gson.fromJson(date, new TypeToken<List<DeliveryAddressBean>>(){}.getType());
							listener.onSuccess(str, infos);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>添加收货人地址
	 * @param context
	 * @param sjrxm 收件人姓名
	 * @param sjhm 手机号码
	 * @param cityid 城市编号（cityid）
	 * @param xxdz 详细地址
	 * @param listener
	 */
	public static void sjrdz_Add(final Context context, final String sjrxm,final String sjhm,final String cityid,
			final String xxdz, final NormalDataCallbackListener<Object> listener) {
		// Creates a delivery address from four text fields. Nothing is validated here: empty names
		// or malformed phone numbers are checked, if at all, only by the server.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("sjrxm", sjrxm);
				map.put("sjhm", sjhm);
				// cityid is passed through as given. This method does not look up or check the
				// city code.
				map.put("cityid", cityid);
				map.put("xxdz", xxdz);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "sjrdz_Add");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "sjrdz_Add");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							// The new address is not returned. Callers that need its id must
							// reload the list with sjrdz_Lst.
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>删除收货人地址
	 * @param context
	 * @param id 收货人地址id
	 * @param listener
	 */
	public static void sjrdz_Del(final Context context,final String id,
			final NormalDataCallbackListener<Object> listener) {
		// Deletes one delivery address by its id under the sjrdz_Del operation. The outcome is
		// reported by message only.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("id", id);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "sjrdz_Del");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "sjrdz_Del");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>编辑收货人地址
	 * @param context
	 * @param id 收货人地址id
	 * @param sjrxm 收件人姓名
	 * @param sjhm 手机号码
	 * @param cityid 城市编号（cityid）
	 * @param xxdz 详细地址
	 * @param listener
	 */
	public static void sjrdz_Edit(final Context context,final String id, final String sjrxm,final String sjhm,final String cityid,
			final String xxdz, final NormalDataCallbackListener<DeliveryAddressBean> listener) {
		// Updates an existing address with the same four fields as sjrdz_Add plus its id. Unlike
		// the other action calls, it returns the stored address.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("id", id);
				map.put("sjrxm", sjrxm);
				map.put("sjhm", sjhm);
				map.put("cityid", cityid);
				map.put("xxdz", xxdz);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "sjrdz_Edit");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "sjrdz_Edit");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							// On success the payload in data is read as a single object, so a
							// missing data key gives a parse failure even though the edit itself
							// may already have been saved.
							String date = json.getString("data");
							Gson gson = new Gson();
							DeliveryAddressBean info = gson.fromJson(date, DeliveryAddressBean.class);
							// Here the first callback argument is retun_msg rather than the full
							// reply, and the second is the parsed DeliveryAddressBean.
							listener.onSuccess(returnMsg,info);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>设置默认收货人地址
	 * @param context
	 * @param id 收货人地址id
	 * @param listener
	 */
	public static void sjrdz_setDefault(final Context context,final String id,
			final NormalDataCallbackListener<Object> listener) {
		// Marks one address as the default under the sjrdz_setDefault operation. Only the address
		// id is sent, so the server decides which address stops being the default.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("id", id);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "sjrdz_setDefault");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "sjrdz_setDefault");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>获取商品收藏列表
	 * @param context
	 * @param current 当前请求第几页（没有分页传0）
	 * @param listener
	 */
	public static void spsc_Lst(final Context context, final String current,
			final NormalDataCallbackListener<List<CollectBean>> listener) {
		// Fetches one page of the user's favourites. current is the page number as text, and "0"
		// is sent when paging is not used.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("current", current);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "spsc_Lst");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "spsc_Lst");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							String date = json.getString("data");
							Gson gson = new Gson();
							// Entries in data become CollectBean items. An empty JSON array gives
							// an empty list, which is still reported through onSuccess.
							List<CollectBean> infos = gson.fromJson(date,new TypeToken<List<CollectBean>>(){}.getType());
							listener.onSuccess(str, infos);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>获取个人商店信息
	 * @param context
	 */
	public static void my_shop(final Context context ,
			final NormalDataCallbackListener<MineBean> listener) {
		// Loads the user's own shop summary. Only the credentials are sent, so the result depends
		// on the logged-in account alone.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				
				SoapObject request = new SoapObject("http://shopservice.example/", "my_shop");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "my_shop");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							Gson gson = new Gson();
							// The whole decrypted reply, envelope included, is mapped to MineBean
							// rather than just data, so the bean's fields are taken from the top
							// level of the reply.
							MineBean myShop = gson.fromJson(str, MineBean.class);
							listener.onSuccess(str, myShop);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>获取订单列表信息
	 * @param context
	 * @param state 订单状态(0：全部 1：待付款 2：待发货 3：待收货 4：待评价 5：已完成 6：已取消
	 * 7：待先付款和待发货 8：待发货、待收货和待评价)
	 * @param current 当前请求第几页（没有分页传0）
	 * @param listener
	 */
	public static void ddmx_Lst(final Context context, final String state, 
			final String current,
			final NormalDataCallbackListener<List<OrderBean>> listener) {
		// Lists orders filtered by a state code and a page. Both values are sent as text and not
		// range-checked here.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				// state takes the codes listed in the existing comment. For example, "7" requests
				// orders awaiting payment or shipping together, and "0" requests all orders.
				map.put("state", state);
				map.put("current", current);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "ddmx_Lst");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "ddmx_Lst");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							String date = json.getString("data");
							Gson gson = new Gson();
							// Each order in data becomes an OrderBean. Paging is done by the
							// server, so one call returns one page.
							List<OrderBean> infos = gson.fromJson(date,new TypeToken<List<OrderBean>>(){}.getType());
							listener.onSuccess(str, infos);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>获取商品信息列表信息(综合搜索)
	 * @param context
	 * @param sjusername 商家用户名
	 * @param current 当前请求第几页（没有分页传0）
	 * @param splx 商品种类
	 * @param mc 商品名称
	 * @param sort 排序条件(0：销量 1：价格)
	 * @param Asc 是否升序(true：升序 false：降序)
	 */
	public static void spxx_Lst(final Context context, final String sjusername,
			final String current, final String splx, 
			final String mc, final String sort, final String Asc,
			final NormalDataCallbackListener<List<TypeBean>> listener) {
		// Runs the combined product search, sending six filters together with the credentials. Any
		// of them may be empty, and its meaning is decided by the server.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("sjusername", sjusername);
				map.put("current", current);
				map.put("splx", splx);
				map.put("mc", mc);
				// sort and Asc are strings, so callers pass "0" or "1" and "true" or "false" as
				// text; no conversion from numbers or booleans happens here.
				map.put("sort", sort);
				map.put("Asc", Asc);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "spxx_Lst");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "spxx_Lst");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							String date = json.getString("data");
							Gson gson = new Gson();
							// Search results are mapped to TypeBean items, not to the
							// GoodsTypeBean used by the category call.
							List<TypeBean> infos = gson.fromJson(date,new TypeToken<List<TypeBean>>(){}.getType());
							listener.onSuccess(str, infos);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>获取商品评价列表
	 * @param context
	 * @param spid 商品id
	 * @param type 0:全部评论 1：有图评论 2：中差评
	 * @param current 当前请求第几页（没有分页传0）
	 * @param listener
	 */
	public static void sppj_Lst(final Context context, final String spid, 
			final String type, 
			final String current,
			final NormalDataCallbackListener<ShopCommentsBean> listener) {
		// Fetches one page of comments for a product, filtered by type: "0" for all, "1" for
		// comments with pictures, "2" for medium and negative ones.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("spid", spid);
				map.put("type", type);
				map.put("current", current);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "sppj_Lst");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "sppj_Lst");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							Gson gson = new Gson();
							// As in my_shop, the full reply rather than data is mapped, so
							// ShopCommentsBean reads its lists and counts from the top level of
							// the reply.
							ShopCommentsBean date = gson.fromJson(str, ShopCommentsBean.class);
							listener.onSuccess(str, date);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>订单明细申请
	 * @param ddmxid 订单明细id
	 * @param sqbz  申请备注
	 * @param listener
	 */
	public static void ddmxsq_add(final Context context,final String ddmxid,
			final String sqbz,
			final NormalDataCallbackListener<Object> listener) {
		// Files a request against one order line. The line id and the remark text are sent as
		// given, and only the server message comes back.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("ddmxid", ddmxid);
				// sqbz is free text. An empty remark is sent as an empty value rather than being
				// omitted from the map.
				map.put("sqbz", sqbz);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "ddmxsq_add");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "ddmxsq_add");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>添加商品评论
	 * @param spid 商品Id
	 * @param pjnr  评论内容
	 * @param pjdj  评论等级（1：好评 2：中评 3：差评）
	 * @param listener
	 */
	public static void sppj_Add(final Context context, final String spid,
			final String pjnr,
			final String pjdj,
			final NormalDataCallbackListener<Object> listener) {
		// Posts a product comment. pjdj carries the rating code as text, such as "1" for a good
		// rating, and is not checked against the allowed codes here.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("spid", spid);
				map.put("pjnr", pjnr);
				map.put("pjdj", pjdj);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "sppj_Add");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "sppj_Add");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							// The created comment is not returned. To show it, the caller has to
							// reload the list with sppj_Lst.
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>取消订单
	 * @param context
	 * @param id 订单id
	 * @param listener
	 */
	public static void ddmx_qx(final Context context, final String id,
						final NormalDataCallbackListener<Object> listener) {
		// Cancels an order by id under the ddmx_qx operation. The server message is passed through
		// on both success and error.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("id", id);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "ddmx_qx");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "ddmx_qx");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>付款
	 * @param context
	 * @param id 订单id
	 * @param zffs 支付方式（1：支付宝支付 2：微信支付）
	 * @param listener
	 */
	public static void ddmx_fk2(final Context context, final String id,final String zffs,
							final NormalDataCallbackListener<Object> listener) {
		// Sends a payment request for an existing order with the chosen method, "1" or "2" as the
		// existing comment lists, as text.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("id", id);
				map.put("zffs", zffs);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "ddmx_fk2");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "ddmx_fk2");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							// Success returns only retun_msg. No payment data is read from the
							// reply, so any payment-provider step has to come from elsewhere.
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>生成请求支付宝支付产生的订单
	 * @param context
	 * @param gwc 购物车缓存所有商品id
	 * @param zffs 支付方式（1：支付宝支付 2：微信支付）
	 * @param ddbz 订单备注
	 * @param shrbh 收货人标识
	 * @param kddz 快递地址
	 * @param shr 收货人
	 * @param lxhm 联系号码
	 * @param listener
	 */
	public static void ddmx_add_zh(final Context context, final String gwc, final String zffs,
								final String ddbz, final String shrbh,
								final String kddz,	final String shr,
								final String lxhm,
								final NormalDataCallbackListener<Object> listener) {
		// Creates an order from the cached cart ids and the delivery details for the ddmx_add_zh
		// operation. All seven values are sent as given.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("gwc", gwc);
				map.put("zffs", zffs);
				map.put("ddbz", ddbz);
				map.put("shrbh", shrbh);
				map.put("kddz", kddz);
				map.put("shr", shr);
				// shrbh, kddz, shr and lxhm repeat the delivery details alongside the address
				// identifier, so each of them is sent even when the address id alone would
				// identify it.
				map.put("lxhm", lxhm);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "ddmx_add_zh");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				try {
					String str = Globle.getShopRemoteInfo(context, request, "ddmx_add_zh");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							// Only retun_msg is passed on. Any order data in the reply is not
							// parsed by this method.
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>生成请求微信支付产生的订单
	 * @param context
	 * @param gwc 购物车缓存所有商品id
	 * @param zffs 支付方式（1：支付宝支付 2：微信支付）
	 * @param ddbz 订单备注
	 * @param shrbh 收货人标识
	 * @param kddz 快递地址
	 * @param shr 收货人
	 * @param lxhm 联系号码
	 * @param listener
	 */
	public static void ddmx_add_wx(final Context context, final String gwc, final String zffs,
								final String ddbz, final String shrbh,
								final String kddz,	final String shr,
								final String lxhm,
								final NormalDataCallbackListener<Object> listener) {
		// Takes the same seven keys as ddmx_add_zh; only the operation name differs. zffs is still
		// sent explicitly, so callers should pass the value that matches this operation.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("gwc", gwc);
				map.put("zffs", zffs);
				map.put("ddbz", ddbz);
				map.put("shrbh", shrbh);
				map.put("kddz", kddz);
				map.put("shr", shr);
				map.put("lxhm", lxhm);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "ddmx_add_wx");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "ddmx_add_wx");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							// As with the other order creation call, success gives the server
							// message and a null payload.
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 商店>>确认收货
	 * @param context
	 * @param id 订单id
	 * @param listener
	 */
	public static void ddmx_sh(final Context context, final String id,
							final NormalDataCallbackListener<Object> listener) {
		// Confirms receipt of an order by id under the ddmx_sh operation. The order's new state is
		// not returned, so lists must be reloaded with ddmx_Lst to show it.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				map.put("timespan", Globle_Mode.getTimeSpan());
				map.put("id", id);
				
				SoapObject request = new SoapObject("http://shopservice.example/", "ddmx_sh");
				request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
				
				try {
					String str = Globle.getShopRemoteInfo(context, request, "ddmx_sh");
					str = AESUtils.decrypt(str, PhoneUtils.getDeviceId(context));
					if(!TextUtils.isEmpty(str)){
						JSONObject json = new JSONObject(str);
						String returnCode = json.getString("retun_code");
						String returnMsg = json.getString("retun_msg");
						if(Integer.valueOf(returnCode)==500){
							// The confirmation is judged by retun_code alone. Any other code sends
							// retun_msg to onError without changing anything on the client.
							listener.onSuccess(returnMsg,null);
						}else{
							listener.onError(returnMsg);
						}
					}else{
						listener.onError("数据出错，请重试");
					}
				} catch ( ClassCastException | IOException e) {
					listener.onError("获取数据失败，请重试");
					e.printStackTrace();
				}catch(XmlPullParserException | JSONException | NumberFormatException e){
					listener.onError("数据解析失败，请重试");
					e.printStackTrace();
				}
			}
		}).start();
	}
	
}
