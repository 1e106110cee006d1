/*
 * Wraps a set of remote QR-related web service operations as static methods. Each method runs one
 * request on a new background thread and reports back through a NormalDataCallbackListener. Every
 * method follows the same path: it puts the local user's password, a time span and its own
 * arguments into a map, has Globle_Mode.getJson build a JSON string with the username, and sends
 * that string as the single "str" property of a SoapObject through Globle.getEwmRemoteInfo. The
 * reply is decrypted with AESUtils, keyed by the device ID, and its retun_code and retun_msg
 * fields are read. A code of 500 leads to onSuccess with the parsed "data" field or null; any
 * other code or any exception leads to onError. Callbacks arrive on the worker thread, so callers
 * must move to the main thread before touching views.
 */
package org.linphone.mode;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.linphone.beans.qr.QrBlacklistBean;
import org.linphone.beans.qr.QrCallLogBean;
import org.linphone.beans.qr.QrInfoBean;
import org.linphone.beans.qr.QrMainBean;
import org.linphone.beans.qr.QrSearchBean;
import org.linphone.beans.qr.QrSelectBean;
import org.linphone.beans.qr.QrSellBean;
import org.linphone.beans.qr.QrTotalBean;
import org.linphone.beans.qr.QrTotalInfoBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.utils.AESUtils;
import org.linphone.utils.PhoneUtils;

/**
 * 二维码相关接口的实现类
 */
public class Globle_Ewm {

	/**
	 * Fetches the main QR data and hands onSuccess a QrMainBean that Gson builds from the reply's
	 * data field. The method returns at once; the result comes later, from the thread started at
	 * its end.
	 */
	public static void ewm_home(final Context context, final NormalDataCallbackListener<QrMainBean> listener) {
		// Each call starts its own thread, so two quick calls run in parallel and their callbacks
		// may arrive in either order; nothing here serialises them.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				// getLocalUser is read inside run, so the user stored when the thread actually
				// runs supplies the password here and the username below, not the user present
				// when the method was called.
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());

				// The operation name given here is passed again to getEwmRemoteInfo below; every
				// method in this class keeps the two strings the same.
				SoapObject request = new SoapObject("http://service.example/", "ewm_home");
				// The username goes to getJson as its own argument, next to the map that holds
				// pwd, timespan and any method-specific keys.
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				// The whole JSON string travels as one SOAP property named str, and the request
				// carries no other property.
				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_home");
					// The reply is treated as ciphertext, with the device ID from PhoneUtils as
					// the key; any exception thrown while decrypting lands in the catch below.
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					// getString throws JSONException when a key is absent or the text is not a
					// JSON object, and the catch turns either case into the generic retry message.
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					// Integer.valueOf returns a boxed Integer, but comparing it with the int
					// literal 500 unboxes it, so this is a value test. A non-numeric code throws
					// NumberFormatException into the catch. For example, "500" leads to onSuccess,
					// while "200" sends retun_msg to onError.
					if (Integer.valueOf(retunCode) == 500) {
						String data = jsonData.getString("data");
						// Gson maps the data string onto QrMainBean by field name, and it skips
						// keys the bean does not declare.
						QrMainBean qrMainBean = new Gson().fromJson(data, QrMainBean.class);
						// The callback runs on the worker thread and inside the try, so an
						// exception thrown by onSuccess is caught below and the listener then also
						// receives onError.
						listener.onSuccess(retunMsg, qrMainBean);
					} else {
						// On a non-500 code the server's own retun_msg is passed through unchanged
						// as the error text.
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					// Every failure, whether from the network call, decryption, JSON parsing or
					// the listener itself, ends in this one fixed message; the cause is only
					// printed as a stack trace.
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Fetches a list of QrInfoBean entries, so the reply's data field must hold a JSON array for
	 * parsing to succeed.
	 */
	public static void ewm_lst_my(final Context context, final NormalDataCallbackListener<List<QrInfoBean>> listener) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());

				SoapObject request = new SoapObject("http://service.example/", "ewm_lst_my");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_lst_my");
					// Decryption, parsing and the 500 test work the same way as in ewm_home.
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						String data = jsonData.getString("data");
						// The anonymous TypeToken subclass keeps the List<QrInfoBean> element
						// type, which a class literal would lose to erasure; without it Gson would
						// fill the list with generic maps instead of beans.
						List<QrInfoBean> list = new Gson().fromJson(data, new TypeToken<List<QrInfoBean>>() {
						}.getType());
						listener.onSuccess(retunMsg, list);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Sends id, mobile and cph in one request. On code 500, onSuccess receives null even though
	 * the listener is typed for a List<QrInfoBean>, so callers must not read the value.
	 */
	public static void ewm_bind(final Context context, final String id, final String mobile, final String cph, final NormalDataCallbackListener<List<QrInfoBean>> listener) {

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());
				jsonmap.put("id", id);
				jsonmap.put("mobile", mobile);
				jsonmap.put("cph", cph);

				SoapObject request = new SoapObject("http://service.example/", "ewm_bind");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_bind");
					// The reply still has to decrypt and parse even though no data is taken from
					// it; a failure here reports the fixed error message, not success.
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						// Any data field in the reply is ignored; only the code and message matter
						// for this call.
						listener.onSuccess(retunMsg, null);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Queries with six string filters and parses data into a QrSellBean. Each argument is put into
	 * the map as given; HashMap accepts null values, so what a null argument becomes is left to
	 * getJson.
	 */
	public static void ewm_lst_cx(final Context context, final String lx, final String zt, final String num, final String chren, final String sj, final String fybh, final NormalDataCallbackListener<QrSellBean> listener) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());
				jsonmap.put("lx", lx);
				jsonmap.put("zt", zt);
				jsonmap.put("num", num);
				jsonmap.put("chren", chren);
				jsonmap.put("sj", sj);
				// The keys lx, zt, num, chren, sj and fybh must match the parameter of the same
				// name; all are Strings, so a swapped argument would still compile.
				jsonmap.put("fybh", fybh);

				SoapObject request = new SoapObject("http://service.example/", "ewm_lst_cx");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_lst_cx");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						String data = jsonData.getString("data");
						// The local is named qrMainBean but holds a QrSellBean.
						QrSellBean qrMainBean = new Gson().fromJson(data, QrSellBean.class);
						listener.onSuccess(retunMsg, qrMainBean);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Sends one date value and returns a QrTotalInfoBean; the date string is passed on without any
	 * format check here.
	 */
	public static void ewm_lst_tj(final Context context, final String date, final NormalDataCallbackListener<QrTotalInfoBean> listener) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());
				jsonmap.put("date", date);

				SoapObject request = new SoapObject("http://service.example/", "ewm_lst_tj");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_lst_tj");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						String data = jsonData.getString("data");
						QrTotalInfoBean qrMainBean = new Gson().fromJson(data, QrTotalInfoBean.class);
						listener.onSuccess(retunMsg, qrMainBean);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Sends zdj and chryj and reports only success or failure; onSuccess always gets null.
	 */
	public static void ewm_tyjg(final Context context, final String zdj, final String chryj, final NormalDataCallbackListener<Object> listener) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());
				jsonmap.put("zdj", zdj);
				jsonmap.put("chryj", chryj);

				SoapObject request = new SoapObject("http://service.example/", "ewm_tyjg");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_tyjg");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					// As in every write-style call, the 500 test alone decides the outcome, and
					// the data field is never read.
					if (Integer.valueOf(retunCode) == 500) {
						listener.onSuccess(retunMsg, null);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Sends chren and id; like the other write-style calls, success carries no data.
	 */
	public static void ewm_gh(final Context context, final String chren, final String id, final NormalDataCallbackListener<Object> listener) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());
				jsonmap.put("chren", chren);
				jsonmap.put("id", id);

				SoapObject request = new SoapObject("http://service.example/", "ewm_gh");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_gh");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					// A reply with code 500 counts as done even if it has no data field, because
					// getString("data") is never called here.
					if (Integer.valueOf(retunCode) == 500) {
						listener.onSuccess(retunMsg, null);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Sends id, year, five numbered sdxsj and sdejfc pairs, and yf1 to yf5, each under its own
	 * key. Every key's numeric suffix must match its argument; all seventeen values are Strings,
	 * so swapping two would compile and send misplaced values without any error.
	 */
	public static void ewm_zdj(final Context context, final String id, final String year, final String sdxsj1, final String sdejfc1, final String sdxsj2, final String sdejfc2, final String sdxsj3, final String sdejfc3, final String sdxsj4, final String sdejfc4, final String sdxsj5, final String sdejfc5, final String yf1, final String yf2, final String yf3, final String yf4, final String yf5, final NormalDataCallbackListener<Object> listener) {
		// The Runnable is built first and only wrapped in a Thread at the end; this behaves the
		// same as the inline form used by the other methods.
		Runnable request = new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());
				jsonmap.put("id", id);
				jsonmap.put("year", year);
				jsonmap.put("sdxsj1", sdxsj1);
				jsonmap.put("sdejfc1", sdejfc1);
				jsonmap.put("sdxsj2", sdxsj2);
				jsonmap.put("sdejfc2", sdejfc2);
				jsonmap.put("sdxsj3", sdxsj3);
				jsonmap.put("sdejfc3", sdejfc3);
				jsonmap.put("sdxsj4", sdxsj4);
				jsonmap.put("sdejfc4", sdejfc4);
				jsonmap.put("sdxsj5", sdxsj5);
				jsonmap.put("sdejfc5", sdejfc5);
				jsonmap.put("yf1", yf1);
				jsonmap.put("yf2", yf2);
				jsonmap.put("yf3", yf3);
				jsonmap.put("yf4", yf4);
				jsonmap.put("yf5", yf5);

				// This local SoapObject shadows the outer Runnable variable of the same name,
				// which an anonymous class allows, so inside run the name request means the
				// SoapObject.
				SoapObject request = new SoapObject("http://service.example/", "ewm_zdj");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_zdj");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						listener.onSuccess(retunMsg, null);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		};
		// Outside run, request is the Runnable again, since the SoapObject exists only within run.
		Thread thread = new Thread(request);
		// 开启线程
		thread.start();
	}

	/**
	 * Fetches a list of QrCallLogBean for the given fybh and num; the list is parsed through a
	 * TypeToken, as in ewm_lst_my.
	 */
	public static void ewm_th_list(final Context context, final String fybh, final String num, final NormalDataCallbackListener<List<QrCallLogBean>> listener) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());
				jsonmap.put("fybh", fybh);
				jsonmap.put("num", num);

				SoapObject request = new SoapObject("http://service.example/", "ewm_th_list");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_th_list");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						String data = jsonData.getString("data");
						// Without the TypeToken, the elements would not be QrCallLogBean and a
						// cast when reading them would fail.
						List<QrCallLogBean> list = new Gson().fromJson(data, new TypeToken<List<QrCallLogBean>>() {
						}.getType());
						listener.onSuccess(retunMsg, list);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Takes no arguments beyond the common pwd and timespan, and returns a list of
	 * QrBlacklistBean.
	 */
	public static void ewm_hmd_list(final Context context, final NormalDataCallbackListener<List<QrBlacklistBean>> listener) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());

				SoapObject request = new SoapObject("http://service.example/", "ewm_hmd_list");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_hmd_list");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						String data = jsonData.getString("data");
						List<QrBlacklistBean> list = new Gson().fromJson(data, new TypeToken<List<QrBlacklistBean>>() {
						}.getType());
						listener.onSuccess(retunMsg, list);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Counterpart of ewm_hmd_del. It sends the same single id key to a different operation, and
	 * neither method returns data.
	 */
	public static void ewm_hmd_add(final Context context, final String id, final NormalDataCallbackListener<Object> listener) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());
				jsonmap.put("id", id);

				SoapObject request = new SoapObject("http://service.example/", "ewm_hmd_add");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_hmd_add");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						listener.onSuccess(retunMsg, null);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Same body as ewm_hmd_add except for the operation name, which appears both in the SoapObject
	 * and in the getEwmRemoteInfo call.
	 */
	public static void ewm_hmd_del(final Context context, final String id, final NormalDataCallbackListener<Object> listener) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());
				jsonmap.put("id", id);

				SoapObject request = new SoapObject("http://service.example/", "ewm_hmd_del");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_hmd_del");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						listener.onSuccess(retunMsg, null);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Returns a QrSelectBean; its error path differs from every other method in this class, as
	 * shown in the catch below.
	 */
	public static void ewm_search(final Context context, final NormalDataCallbackListener<QrSelectBean> listener) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());

				SoapObject request = new SoapObject("http://service.example/", "ewm_search");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_search");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						String data = jsonData.getString("data");
						QrSelectBean qrInfoBean = new Gson().fromJson(data, QrSelectBean.class);
						listener.onSuccess(retunMsg, qrInfoBean);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					// Only this method appends e.toString(), so the listener sees the exception
					// class and message after the fixed text rather than the fixed text alone.
					listener.onError("获取数据异常，请重试:" + e.toString());
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Sends id and year, a pair that ewm_zdj also sends along with its other values; success
	 * carries null.
	 */
	public static void ewm_year(final Context context, final String id, final String year, final NormalDataCallbackListener<Object> listener) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());
				jsonmap.put("id", id);
				jsonmap.put("year", year);

				SoapObject request = new SoapObject("http://service.example/", "ewm_year");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_year");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						listener.onSuccess(retunMsg, null);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Sends seven filters and returns a QrTotalBean, the same bean type as ewm_cw_ej, which sends
	 * only date1, date2 and num.
	 */
	public static void ewm_cw_yj(final Context context, final String chren, final String date1, final String date2, final String num, final String lx, final String yjjs, final String ejjs, final NormalDataCallbackListener<QrTotalBean> listener) {

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());
				jsonmap.put("chren", chren);
				jsonmap.put("date1", date1);
				jsonmap.put("date2", date2);
				jsonmap.put("lx", lx);
				jsonmap.put("yjjs", yjjs);
				jsonmap.put("ejjs", ejjs);
				// The keys go into a HashMap, so putting num last instead of in parameter order
				// has no effect on the map's iteration order.
				jsonmap.put("num", num);

				SoapObject request = new SoapObject("http://service.example/", "ewm_cw_yj");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_cw_yj");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						String data = jsonData.getString("data");
						// The same QrTotalBean class serves both this call and ewm_cw_ej, so a
						// field added for one reply must be tolerated when absent from the other;
						// Gson leaves missing fields at their defaults.
						QrTotalBean qrTotalBean = new Gson().fromJson(data, QrTotalBean.class);
						listener.onSuccess(retunMsg, qrTotalBean);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Sends only the date range and num, without the chren, lx, yjjs and ejjs filters that
	 * ewm_cw_yj adds.
	 */
	public static void ewm_cw_ej(final Context context, final String date1, final String date2, final String num, final NormalDataCallbackListener<QrTotalBean> listener) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());
				jsonmap.put("date1", date1);
				jsonmap.put("date2", date2);
				jsonmap.put("num", num);

				SoapObject request = new SoapObject("http://service.example/", "ewm_cw_ej");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_cw_ej");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						String data = jsonData.getString("data");
						QrTotalBean qrTotalBean = new Gson().fromJson(data, QrTotalBean.class);
						listener.onSuccess(retunMsg, qrTotalBean);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Returns a QrSearchBean; it differs from ewm_search in operation name, bean type and error
	 * text.
	 */
	public static void ewm_search_gl(final Context context, final NormalDataCallbackListener<QrSearchBean> listener) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());

				SoapObject request = new SoapObject("http://service.example/", "ewm_search_gl");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_search_gl");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						String data = jsonData.getString("data");
						QrSearchBean qrSearchBean = new Gson().fromJson(data, QrSearchBean.class);
						listener.onSuccess(retunMsg, qrSearchBean);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}

	/**
	 * Sends a single id and reports success with null, following the pattern of ewm_hmd_add.
	 */
	public static void ewm_ejjs(final Context context, final String id, final NormalDataCallbackListener<Object> listener) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// webservice 参数设置
				Map<String, String> jsonmap = new HashMap<String, String>();
				// 密码
				jsonmap.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
				jsonmap.put("timespan", Globle_Mode.getTimeSpan());
				jsonmap.put("id", id);

				SoapObject request = new SoapObject("http://service.example/", "ewm_ejjs");
				String jsonString = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), jsonmap);

				request.addProperty("str", jsonString);
				try {
					// 获取加密数据解密
					String result = Globle.getEwmRemoteInfo(context, request, "ewm_ejjs");
					result = AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
					JSONObject jsonData = new JSONObject(result);
					String retunCode = jsonData.getString("retun_code");
					String retunMsg = jsonData.getString("retun_msg");
					if (Integer.valueOf(retunCode) == 500) {
						listener.onSuccess(retunMsg, null);
					} else {
						listener.onError(retunMsg);
					}
				} catch (Exception e) {
					// As everywhere in this class, the fixed message hides the cause from the
					// listener, and the stack trace below is the only record of it.
					listener.onError("获取数据异常，请重试");
					e.printStackTrace();
				}
			}
		});
		// 开启线程
		thread.start();
	}
}
