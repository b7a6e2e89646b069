/*
 * Builds OkHttp client builders: one whose TLS trust is limited to a single certificate bundled as
 * a raw resource, and one with five-second connect and read timeouts and default TLS. The pinned
 * path loads the X.509 certificate and places it in an empty in-memory key store. From that store
 * it builds a trust manager factory and a TLS context, then installs the resulting socket factory
 * and trust manager on the builder.
 */
package il.co.dorvinor.callrecorder.web;

import android.content.Context;

import il.co.dorvinor.callrecorder.utils.AppCrashlytics;
import il.co.dorvinor.callrecorder.yoni.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class WebHelper
{
	protected static final int SOCKET_TIMEOUT = 5;

	public OkHttpClient.Builder createDefaultRetrofitBuilder(Context context)
	{
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// If certificate setup throws one of the caught exceptions, the error is logged and the
		// builder is returned without a custom socket factory, so the platform's default trust
		// applies.
		addCertificate(context, builder);

		return builder;
	}

	public OkHttpClient.Builder createDefaultSocketBuilder()
	{
		// SOCKET_TIMEOUT is in seconds, so connect and read each give up after 5 seconds. No
		// bundled certificate is installed on this builder.
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.connectTimeout(SOCKET_TIMEOUT, TimeUnit.SECONDS)
				.readTimeout(SOCKET_TIMEOUT, TimeUnit.SECONDS);

		return builder;
	}

	private void addCertificate(Context context, OkHttpClient.Builder builder)
	{
		try
		{
			final Certificate certificate = getCertificate(context);
			TrustManagerFactory trustManagerFactory = getTrustManagerFactory(certificate);
			SSLContext sslContext = getSslContext(trustManagerFactory);
			// OkHttp needs the trust manager that matches the socket factory, so the factory's
			// first entry is taken and cast to X509TrustManager.
			final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

			builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
		}
		catch(KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException
				| KeyManagementException e)
		{
			Timber.e(e);
			AppCrashlytics.logException(e);
		}
	}

	private Certificate getCertificate(Context context) throws CertificateException, IOException
	{
		CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
		InputStream certificateStream = context.getResources().openRawResource(R.raw.dumbo);
		Certificate certificate = certificateFactory.generateCertificate(certificateStream);
		certificateStream.close();
		return certificate;
	}

	private SSLContext getSslContext(TrustManagerFactory trustManagerFactory) throws NoSuchAlgorithmException, KeyManagementException
	{
		SSLContext sslContext = SSLContext.getInstance("TLS");
		// Null key managers mean no client certificate is offered, and null randomness selects the
		// default source.
		sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
		return sslContext;
	}

	private TrustManagerFactory getTrustManagerFactory(Certificate certificate) throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException
	{
		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		// Loading with null creates an empty store, so the single entry under alias "ca" is the
		// only trust anchor. Servers whose chains do not lead to it are rejected.
		keyStore.load(null, null);
		keyStore.setCertificateEntry("ca", certificate);

		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init(keyStore);
		return trustManagerFactory;
	}
}
