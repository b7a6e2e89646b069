package platform;

import android.content.Context;
import app.compat.StringPair;
import dagger.internal.Factory;
import javax.inject.Provider;
import utils.FileStorageUtils;

public final class RecordDataFactory implements Factory<FileStorageUtils> {
    private final Provider<Context> contextProvider;
    private final Provider<StringPair> appInfoProvider;

    public RecordDataFactory(Provider<Context> contextProvider, Provider<StringPair> appInfoProvider) {
        this.contextProvider = contextProvider;
        this.appInfoProvider = appInfoProvider;
    }

    @Override
    public FileStorageUtils get() {
        return newInstance(contextProvider.get(), appInfoProvider.get());
    }

    public static RecordDataFactory create(Provider<Context> contextProvider, Provider<StringPair> appInfoProvider) {
        return new RecordDataFactory(contextProvider, appInfoProvider);
    }

    public static FileStorageUtils newInstance(Context context, StringPair appInfo) {
        return new FileStorageUtils(context, appInfo);
    }
}
