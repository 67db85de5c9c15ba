// Stub replacing the lcrapiddeveloplibrary XApi: Retrofit (OkHttp, Gson, RxJava 1 adapter) and the
// RxJava 1 transformers the app composes onto its API calls.
package com.xiaochao.lcrapiddeveloplibrary.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class XApi {
    private static final XApi INSTANCE = new XApi();
    private final OkHttpClient client = new OkHttpClient();

    public static XApi getInstance() {
        return INSTANCE;
    }

    public Retrofit getRetrofit(String baseUrl, boolean useRx) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create());
        if (useRx) {
            builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        }
        return builder.build();
    }

    /** Passes a model on, or fails with a NetError when it is missing or reports an auth or business error. */
    public static <T extends IModel> Observable.Transformer<T, T> getApiTransformer() {
        return observable -> observable.flatMap(model -> {
            if (model == null) {
                return Observable.<T>error(new NetError("no data"));
            }
            if (model.isNull() || model.isAuthError() || model.isBizError()) {
                return Observable.<T>error(new NetError(model.getErrorMsg()));
            }
            return Observable.just(model);
        });
    }

    /** Subscribes on the IO scheduler and delivers on the Android main thread. */
    public static <T extends IModel> Observable.Transformer<T, T> getScheduler() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
