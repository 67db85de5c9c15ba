/*
 * OkHttp callback that turns a response body into the type named by the subclass. It can cache the
 * raw JSON on disk and replay that cache when the host can't be resolved. Results are stored in
 * fields on the network thread and handed to a Handler, which calls onResponse(T,int) or onError.
 * onError either serves cached data or falls through to the abstract onFail. The type is read from
 * the generic superclass, so instances must come from a subclass that names a concrete type.
 */
package com.zalrevex.miwitracker.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zalrevex.miwitracker.App;
import com.xiaochao.lcrapiddeveloplibrary.cache.DiskCache;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 返回json数据实体
 */
public abstract class JsonCallback<T> extends com.zhy.http.okhttp.callback.Callback<T> implements okhttp3.Callback {
    /**
     * -1 turns caching off; a value of 0 or more both stores successful bodies and allows the
     * offline fallback in onError.
     */
    private long expireTime = -1;
    /**
     * Bound to the Looper of the thread that builds the callback, so that thread must have one;
     * what 1 delivers the saved failure, what 2 the parsed t.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    onError(call,e,0);
                    break;
                case 2:
                    onResponse(t,0);
                    break;
            }
            return false;
        }
    });
    /**
     * Written on the OkHttp thread just before a message is sent, and read when the handler runs
     * it.
     */
    private Call call;
    private IOException e;
    private Response response;
    private T t;

    public JsonCallback() {
        this(-1);
    }

    public JsonCallback(long expireTime) {
        this.expireTime = expireTime;
        // For new JsonCallback<UserInfoModel>(){} the direct superclass is
        // JsonCallback<UserInfoModel>, so entityClass is UserInfoModel; a raw or parameterized
        // type argument makes a cast here throw.
        entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    private Class<T> entityClass;
    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        // An error status is a failure: its body is neither cached nor parsed.
        if (!response.isSuccessful()) {
            throw new IOException("response code " + response.code());
        }
        // string() reads the whole body and closes it, so the body can't be read again after this.
        String resultJson = response.body().string();
        Log.i("okHttp",entityClass.getSimpleName() + ", resultJson=" + resultJson);

        // Empty bodies are never cached, so the fallback never replays an empty reply.
        if (expireTime > -1 && !TextUtils.isEmpty(resultJson)){
            //cache
            String key = getCacheKey(response.request());
            // A failed cache write is only printed; the parsed result is still returned.
            try {
                DiskCache.getInstance(App.getContext()).put(key, resultJson, expireTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A String type argument gets the raw JSON; any other type goes through Gson, whose parse
        // errors reach onResponse's catch.
        if (entityClass==String.class){
            return (T) resultJson;
        }
        return GsonProvider.getInstance().getGson().fromJson(resultJson,entityClass);
    }

    /**
     * The key is the URL plus the body text for text-like bodies, so two POSTs to one URL with
     * different JSON get separate entries; binary or untyped bodies share the URL key.
     */
    private String getCacheKey(Request request){
        String key = request.url().toString();
        RequestBody body = request.body();
        if (body!=null){
            MediaType mediaType = body.contentType();
            if (mediaType!=null && isText(mediaType)){
                return key+bodyToString(request);
            }
        }
        return key;
    }

    /**
     * Text means top-level type text, or subtype json, xml, html or webviewhtml; application/json
     * qualifies by its subtype.
     */
    private boolean isText(MediaType mediaType){
        if (mediaType.type()!=null && mediaType.type().equals("text")){
            return true;
        }
        if (mediaType.subtype()!=null){
            if (mediaType.subtype().equals("json")||mediaType.subtype().equals("xml")
            ||mediaType.subtype().equals("html")||mediaType.subtype().equals("webviewhtml")){
                return true;
            }
        }
        return false;
    }
    /**
     * Writes the body into a buffer and decodes it as UTF-8; if the write fails, the fixed message
     * below becomes part of the cache key.
     */
    private String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }
    @Override
    public void onError(Call call, Exception e, int id) {
        Log.i("okHttp","onError=" + e);
        // Only UnknownHostException with caching on tries the cache; timeouts and other errors go
        // straight to onFail.
        if (e!=null && e instanceof UnknownHostException && expireTime>-1){
            //读取缓存
            String key =getCacheKey(call.request());
            String cache= DiskCache.getInstance(App.getContext()).get(key);
            if (!TextUtils.isEmpty(cache)){
                try {
                    if (entityClass==String.class){
                        onResponse((T)cache,id);
                    }else {
                        onResponse(GsonProvider.getInstance().getGson().fromJson(cache,entityClass),id);
                    }
                    return;
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
        onFail(call,e,id);
    }
    @Override
    public void onFailure(Call call, IOException e) {
        //回调线程不在主线程
        this.call = call;
        this.e = e;
        Message msg = handler.obtainMessage();
        msg.what = 1;
        handler.sendMessage(msg);

    }

    @Override
    public void onResponse(Call call, Response response) {
        Log.i("okHttp","onResponse.code=" + response.code());
        this.call = call;
        this.response = response;
        try {
            // If reading or parsing throws, the failure is posted instead, so the caller gets onFail.
            t = parseNetworkResponse(response, 0);
            // Parsing runs on the network thread; only delivery of t moves to the handler's
            // thread.
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessage(msg);

        } catch (IOException e) {
            e.printStackTrace();
            onFailure(call, e);
        } catch (Exception e) {
            e.printStackTrace();
            // Non-IO errors, such as Gson parse exceptions, are wrapped in IOException so both
            // cases share onFailure.
            onFailure(call, new IOException(e));
        }

    }

    /**
     * Subclasses' last failure hook, reached from onError when no cached body can be served; id is
     * 0 on the handler path.
     */
    public abstract void onFail(Call call, Exception e, int id);

}
