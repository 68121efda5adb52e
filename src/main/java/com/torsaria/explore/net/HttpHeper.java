/*
 * Builds Retrofit clients that send every request through one OkHttp stack with body logging, a
 * login-dependent Authorization header and 15-second timeouts. A caller gets an instance from get
 * and asks it for a typed service interface. Retrofit turns each interface method into an HTTP
 * call, Gson decodes the JSON reply, and RxJava2 exposes the result as an Observable; getThread
 * supplies the threading for those Observables. Nothing is cached, so each instance owns its own
 * Retrofit and OkHttpClient.
 */
package com.torsaria.explore.net;

import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.net.service.CaseService;
import com.torsaria.explore.net.service.ChartService;
import com.torsaria.explore.net.service.CompanyService;
import com.torsaria.explore.net.service.CourseService;
import com.torsaria.explore.net.service.FileService;
import com.torsaria.explore.net.service.HomepageService;
import com.torsaria.explore.net.service.LiveService;
import com.torsaria.explore.net.service.MallService;
import com.torsaria.explore.net.service.NeedService;
import com.torsaria.explore.net.service.PayService;
import com.torsaria.explore.net.service.UserService;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHeper {
    private Retrofit retrofit;
    private Object tag;

    private HttpHeper(Object tag) {
        // The base URL is read once here, so reassigning HttpConfig.BASE_URL affects only
        // instances created later. Retrofit requires it to end in a slash so that relative paths
        // such as addcase are appended to it.
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.getURL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getOkHttpClient())
                .build();
        this.tag = tag;
    }

    /**
     * Returns a transformer for compose: the upstream network call runs on the IO scheduler and
     * results arrive on the Android main thread, so subscribers may update views directly.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each call builds a fresh Retrofit with its own OkHttpClient, so connection pools are not
     * shared between instances.
     */
    public static HttpHeper get() {
        return new HttpHeper(new Object());
    }

    /**
     * Retrofit builds a proxy from the interface's annotations; annotation errors are reported
     * when a method is first invoked.
     */
    public <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public UserService userService() {
        return create(UserService.class);
    }

    public HomepageService homepageService() {
        return create(HomepageService.class);
    }

    public FileService updateFileService() {
        return create(FileService.class);
    }

    public NeedService needService() {
        return create(NeedService.class);
    }

    public PayService payService() {
        return create(PayService.class);
    }

    public CaseService caseService() {
        return create(CaseService.class);
    }

    public MallService mallService() {
        return create(MallService.class);
    }

    public ChartService chartService() {
        return create(ChartService.class);
    }

    public CompanyService companyService(){
        return create(CompanyService.class);
    }

    public CourseService courseService() {
        return create(CourseService.class);
    }

    public LiveService liveService() {
        return create(LiveService.class);
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Sends OkHttp's log lines to logcat at info level; at Level.BODY every header and every
        // full request and response body is written.
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("RetrofitLog", "retrofitBack = " + message);
            }
        });
        //设置 Debug Log 模式
        logInterceptor.setLevel(Log.isLoggable("RetrofitLog", Log.DEBUG)
            ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        AppConfig.getInstance().isLogin();
        //添加接口统一请求拦截
        builder
            .addInterceptor(logInterceptor)
            .addInterceptor(new Interceptor() {
                // This interceptor is added after the logger, so the logger records each request
                // before the header is attached. Login state and token are read on every request,
                // so logging in or out takes effect on the next call without rebuilding the
                // client.
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    boolean isLogin = AppConfig.getInstance().isLogin();
                    if (isLogin) {
                        // addHeader appends rather than replaces; with token key K and token T the
                        // header reads "K T".
                        request = request.newBuilder()
                            .addHeader("Authorization", AppConfig.getInstance().getTokenKey()
                                + " " + AppConfig.getInstance().getToken())
                            .build();
                    } else {
                        request = request.newBuilder().build();
                    }
                    return chain.proceed(request);
                }
            })
            .connectTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS)
            .readTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS)
            .writeTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS);
        return builder.build();
    }
}
