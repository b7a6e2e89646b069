/*
 * Dagger factory for RecordController. get takes an AudioRecordMethod, MediaRecordMethod,
 * RecordTicker and BillingSettings from their providers on each call and passes them to
 * newInstance. The constructor then registers the new controller as the listener on both methods,
 * replacing any listener set before. Whether two calls to get share method instances depends on
 * how those providers are scoped.
 */
package audiorecord;

import dagger.internal.Factory;

import app.settings.BillingSettings;
import app.util.RecordTicker;

import javax.inject.Provider;

public final class RecordControllerFactory implements Factory<RecordController> {
  private final Provider<AudioRecordMethod> audioMethodProvider;

  private final Provider<MediaRecordMethod> mediaMethodProvider;

  private final Provider<RecordTicker> tickerProvider;

  private final Provider<BillingSettings> settingsProvider;

  public RecordControllerFactory(Provider<AudioRecordMethod> audioMethodProvider,
      Provider<MediaRecordMethod> mediaMethodProvider, Provider<RecordTicker> tickerProvider,
      Provider<BillingSettings> settingsProvider) {
    this.audioMethodProvider = audioMethodProvider;
    this.mediaMethodProvider = mediaMethodProvider;
    this.tickerProvider = tickerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RecordController get() {
    return newInstance(audioMethodProvider.get(), mediaMethodProvider.get(), tickerProvider.get(), settingsProvider.get());
  }

  /**
   * Stores the providers without calling any of them, so nothing is built until get.
   */
  public static RecordControllerFactory create(Provider<AudioRecordMethod> audioMethodProvider,
      Provider<MediaRecordMethod> mediaMethodProvider, Provider<RecordTicker> tickerProvider,
      Provider<BillingSettings> settingsProvider) {
    return new RecordControllerFactory(audioMethodProvider, mediaMethodProvider, tickerProvider, settingsProvider);
  }

  public static RecordController newInstance(AudioRecordMethod audioMethod,
      MediaRecordMethod mediaMethod, RecordTicker ticker, BillingSettings settings) {
    return new RecordController(audioMethod, mediaMethod, ticker, settings);
  }
}
