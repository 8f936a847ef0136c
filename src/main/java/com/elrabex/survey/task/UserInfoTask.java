/*
 * Fetches a user's profile from the API on a background thread, together with the option tables
 * used by profile fields: marriage, provinces with cities, education and others. fetchUserInfo
 * returns a map holding at most one entry, the parsed User mapped to a keylib map from category
 * name to option list; on any failure the map is empty. onPostExecute hands a non-empty map to the
 * DataCallback, or reports failure. It then asks the shared ImageLoader for the user's avatar,
 * which AvatarLoadListener2 makes circular and stores on that same User object.
 */
package com.elrabex.survey.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.elrabex.survey.callback.DataCallback;
import com.elrabex.survey.model.BaseItem;
import com.elrabex.survey.model.Province;
import com.elrabex.survey.model.User;
import com.elrabex.survey.net.ApiClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Input is one list of form fields. The output map is never null, since fetchUserInfo always
 * returns the map it creates.
 */
public final class UserInfoTask extends AsyncTask<List<NameValuePair>, Void, Map<User, Map<String, Object>>> {
    private String tag = "UserInfoTask";
    
    /**
     * Shared loader singleton, used only in onPostExecute to fetch the avatar.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Avatar decoding options: cache in memory and on disk, honour EXIF orientation, and decode as
	 * RGB_565, which uses two bytes per pixel and has no alpha channel.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	    .cacheInMemory(true)
	    .cacheOnDisk(true)
	    .considerExifParams(true)
	    .bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	
    public UserInfoTask(Context c){
        this.context = c;
    }

    /**
     * Set via setListener. While it is null, results are still parsed and the avatar load still
     * runs, but no callback fires.
     */
    private DataCallback listener;
    
    Context context;

    /**
     * 把键值对解析为BaseItem列表
     */
    private List<BaseItem> parseKeyValues(JSONObject jObj) {
        // Turns a flat object into one BaseItem per key. For example, {"1":"A","2":"B"} gives
        // BaseItem("1","A") and BaseItem("2","B"); a null object yields an empty list.
        List<BaseItem> items = new ArrayList<BaseItem>();
        if (jObj != null) {
            Iterator<String> iter = jObj.keys();
            while (iter.hasNext()) {
                String oid = iter.next();
                // optString turns non-string values into text, so a numeric label becomes its
                // string form.
                String name = jObj.optString(oid);
                BaseItem item = new BaseItem(oid, name);
                items.add(item);
            }
        }
        Log.i(tag, items.toString());
        return items;
    }

    /**
     * 调用API 取得用户信息
     */
    private Map<User, Map<String, Object>> fetchUserInfo(List<NameValuePair>... params) {
        // Every failure path leaves the map empty, because the single put happens only after all
        // parsing finishes. These include a null response, a non-"10000" error_code, malformed
        // JSON, a missing required key and an I/O error.
        ApiClient ac = ApiClient.getInstance();
        HttpPost post = ApiClient.createPost("http://api.survey-app.example/");
        Map<User, Map<String, Object>> map = new HashMap<User, Map<String, Object>>();
        try {
			// Only the first parameter list is sent, URL-encoded as UTF-8, so execute needs at
			// least one list.
			post.setEntity(new UrlEncodedFormEntity(params[0], "UTF-8"));
			HttpResponse response = ac.execute(post);
			if (response != null) {
				HttpEntity entity = response.getEntity();
				Reader is = new InputStreamReader(entity.getContent(), "UTF-8");
				char[] buffer = new char[2048];
				int count = 0;
				StringBuffer strBuffer = new StringBuffer();
				
				// Reads the body in chunks of at most 2048 chars until read returns -1, logging
				// each chunk's size but not its content.
				while ((count = is.read(buffer)) > 0) {
                    Log.i(tag, "read " + count);
                    strBuffer.append(new String(buffer, 0, count));
                }
				
				// the response carries the user's personal data, so only its length is logged
				Log.i(tag, "response length: " + strBuffer.length());
				try {
                    
                    JSONObject obj = new JSONObject(strBuffer.toString());
                    String errorCode = obj.optString("error_code");
                    // An absent error_code reads as an empty string and fails this check, leaving
                    // the map empty so the callback reports failure.
                    if (errorCode != null && "10000".equals(errorCode)) {
                        // getJSONObject throws when "data" is missing or not an object, jumping to
                        // the catch with nothing stored.
                        JSONObject jObj = obj.getJSONObject("data");
                        
                        User user = null;
                        // Filled before being stored, so a keylib left half-built by a later
                        // exception is simply dropped.
                        Map<String, Object> keylib = new HashMap<String, Object>();
                        
                        if (jObj != null) {

                            // The "user" object is required in the same way. Its fields are
                            // optional, and each absent key becomes an empty string through
                            // optString.
                            JSONObject userObj = jObj.getJSONObject("user");
                            if(userObj!=null){
                                String reward_inviter_point = userObj.optString("reward_inviter_point"),
                                    user_id = userObj.optString("user_id"),
                                    inviter_id = userObj.optString("inviter_id"),
                                    sys = userObj.optString("sys"),
                                    name = userObj.optString("name"),
                                    nickname = userObj.optString("nickname"),
                                    email = userObj.optString("email"),
                                    email_validity = userObj.optString("email_validity"),
                                    receive_email_invite = userObj.optString("receive_email_invite"),
                                    avatar = userObj.optString("avatar"),
                                    gender = userObj.optString("gender"),
                                    regdate = userObj.optString("regdate"),
                                    last_login = userObj.optString("last_login"),
                                    regip = userObj.optString("regip"),
                                    login_counts = userObj.optString("login_counts"),
                                    survey_counts = userObj.optString("survey_counts"),
                                    last_survey_time = userObj.optString("last_survey_time"),
                                    active = userObj.optString("active"),
                                    bad_counts = userObj.optString("bad_counts"),
                                    lottery_counts = userObj.optString("lottery_counts"),
                                    card_type = userObj.optString("card_type"),
                                    card_id = userObj.optString("card_id"),
                                    address = userObj.optString("address"),
                                    zip_code = userObj.optString("zip_code"),
                                    fax_num = userObj.optString("fax_num"),
                                    phone_num = userObj.optString("phone_num"),
                                    mobile = userObj.optString("mobile"),
                                    blacklist = userObj.optString("blacklist"),
                                    flog = userObj.optString("flog"),
                                    marriage = userObj.optString("marriage"),
                                    birthday = userObj.optString("birthday"),
                                    country = userObj.optString("country"),
                                    province = userObj.optString("province"),
                                    city = userObj.optString("city"),
                                    education = userObj.optString("education"),
                                    vocation = userObj.optString("vocation"),
                                    duty = userObj.optString("duty"),
                                    salary = userObj.optString("salary"),
                                    house_income = userObj.optString("house_income"),
                                    property = userObj.optString("property"),
                                    employee = userObj.optString("employee"),
                                    scope = userObj.optString("scope"),
                                    age = userObj.optString("age"),
                                    lang = userObj.optString("lang"),
                                    lang_lists = userObj.optString("lang_lists"),
                                    greetings = userObj.optString("greetings");
                                    
                                // All arguments are Strings passed by position, so their order
                                // must match the User constructor's parameter list exactly.
                                user = new User(reward_inviter_point, user_id, inviter_id, sys, name, nickname, email, email_validity, receive_email_invite, avatar, gender, regdate, last_login, regip, login_counts, survey_counts, last_survey_time, active, bad_counts, lottery_counts, card_type, card_id, address, zip_code, fax_num, phone_num, mobile, blacklist, flog, marriage, birthday, country, province, city, education, vocation, duty, salary, house_income, property, employee, scope, age, lang, lang_lists, greetings);
                                // Logs only the id, not the personal fields.
                                Log.i(tag, user.getId());
                            }
                        
                            // keylib and every category fetched below with getJSONObject are
                            // required. One missing category throws and discards the user and
                            // every table parsed so far.
                            JSONObject keylibObj = jObj.getJSONObject("keylib");
                            if(keylibObj!=null){
                                JSONObject marriage = keylibObj.getJSONObject("marriage");
                                if (marriage != null) {
                                    List<BaseItem> items = parseKeyValues(marriage);
                                    keylib.put("marriage", items);
                                }

                                // 取省份信息
                                JSONObject province = keylibObj.getJSONObject("province");
                                if (province != null) {
                                    // Each province key maps to an object holding id, name and a
                                    // city object; the key itself is not kept.
                                    Iterator<String> iter = province.keys();
                                    List<Province> items = new ArrayList<Province>();
                                    while (iter.hasNext()) {
                                        JSONObject jn = province.getJSONObject(iter.next());
                                        Province item = null;
                                        if(jn!=null){
                                            String id = jn.optString("id");
                                            String name = jn.optString("name");
    
                                            // 取城市信息
                                            JSONObject city = jn.getJSONObject("city");
                                            // The province is created before its cities are read
                                            // and setCities fills them in afterwards; an empty
                                            // city object gives an empty list.
                                            item = new Province(id, name);
                                            Log.i(tag, item.toString());
                                            if (city != null) {
                                                // Cities are read the way parseKeyValues reads a
                                                // table, with each key as the id and its value as
                                                // the name.
                                                Iterator<String> biter = city.keys();
                                                List<BaseItem> children = new ArrayList<BaseItem>();
                                                while (biter.hasNext()) {
                                                    String oid = biter.next();
                                                    String cname = city.optString(oid);
                                                    BaseItem child = new BaseItem(oid, cname);
                                                    children.add(child);
                                                }
                                                Log.i(tag, children.toString());
                                                item.setCities(children);
                                            }
                                        }
                                        items.add(item);
                                    }
                                    // Stored as List<Province>, while the other categories store
                                    // List<BaseItem>, so readers of the keylib map must cast per
                                    // key.
                                    keylib.put("province", items);
                                }

                                // 取学历信息
                                JSONObject education = keylibObj.getJSONObject("education");
                                if (education != null) {
                                    // Vocation, duty, salary, property, scope, employee, card_type
                                    // and house_income follow this same pattern: flat id-to-label
                                    // objects stored under their own key name.
                                    List<BaseItem> items = parseKeyValues(education);
                                    keylib.put("education", items);
                                }

                                // 取职业信息
                                JSONObject vocation = keylibObj.getJSONObject("vocation");
                                if (vocation != null) {
                                    List<BaseItem> items = parseKeyValues(vocation);
                                    keylib.put("vocation", items);
                                }

                                // 取职务信息
                                JSONObject duty = keylibObj.getJSONObject("duty");
                                if (duty != null) {
                                    List<BaseItem> items = parseKeyValues(duty);
                                    keylib.put("duty", items);
                                }

                                // 取薪资信息
                                JSONObject salary = keylibObj.getJSONObject("salary");
                                if (salary != null) {
                                    List<BaseItem> items = parseKeyValues(salary);
                                    keylib.put("salary", items);
                                }

                                // 取财产信息
                                JSONObject property = keylibObj.getJSONObject("property");
                                if (property != null) {
                                    List<BaseItem> items = parseKeyValues(property);
                                    keylib.put("property", items);
                                }

                                // 取企业类别信息
                                JSONObject scope = keylibObj.getJSONObject("scope");
                                if (scope != null) {
                                    List<BaseItem> items = parseKeyValues(scope);
                                    keylib.put("scope", items);
                                }

                                // 取本企业员工人数信息
                                JSONObject employee = keylibObj.getJSONObject("employee");
                                if (employee != null) {
                                    List<BaseItem> items = parseKeyValues(employee);
                                    keylib.put("employee", items);
                                }

                                // 取证件信息
                                JSONObject card_type = keylibObj.getJSONObject("card_type");
                                if (card_type != null) {
                                    List<BaseItem> items = parseKeyValues(card_type);
                                    keylib.put("card_type", items);
                                }

                                // 取家庭年收信息
                                JSONObject house_income = keylibObj.getJSONObject("house_income");
                                if (house_income != null) {
                                    List<BaseItem> items = parseKeyValues(house_income);
                                    keylib.put("house_income", items);
                                }
                            }

                        }

                        // The only write to the map, so it holds one entry at most; it is reached
                        // only when every required object has parsed.
                        map.put(user, keylib);
                        Log.i(tag, keylib.toString());
                    }

                } catch (JSONException e) {
                    // JSON errors are only logged, and the map returned is still empty.
                    e.printStackTrace();
                }
			}
		} catch (ClientProtocolException e) {
			// Protocol and I/O errors likewise fall through to return the empty map rather than
			// null.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        return map;
    }

    public final void setListener(DataCallback listener) {
        this.listener = listener;
    }

    @Override
    protected final Map<User, Map<String, Object>> doInBackground(List<NameValuePair>... params) {
        return fetchUserInfo(params);
    }

    @Override
    protected final void onPostExecute(Map<User, Map<String, Object>> result) {
        // result is never null here, so the size check decides. For example, a reply with
        // error_code "10001" leaves the map empty and calls onLoadFailure.
        if(result!=null&&result.size()>0&&listener!=null){
            listener.onDataLoaded(result);
        }else if(listener!=null){
            listener.onLoadFailure();
        }
        
        // 加载并转换Avatar
        if(result!=null&&result.size()>0){
            // With at most one entry, the first key is the parsed User.
            User user = result.keySet().iterator().next();
            // Requests the avatar scaled toward 100x100 pixels.
            ImageSize targetSize = new ImageSize(100, 100);
            // Loading is asynchronous, so the User gets its circular bitmap only after
            // onDataLoaded has returned. Consumers must check the loaded mark rather than assume
            // the bitmap is present.
            imageLoader.loadImage(user.getAvatar(), targetSize, displayOptions, new AvatarLoadListener2(user));
            // The superclass hook runs only on this non-empty path.
            super.onPostExecute(result);
        }
    }
}
