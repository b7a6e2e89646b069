/*
 * Keeps the blocked-number list behind a phone-number normalizer. Every lookup, add and remove
 * first reduces the number to its national format, so the database is keyed by that form.
 * isBlocked answers synchronously and reports false whenever caller ID is switched off in
 * CallerIdStorage. addContact and removeContact return deferred Completables that wrap the number
 * in a BlockedContact and hand it to the database.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.repository;

import android.content.Context;
import android.text.TextUtils;

import com.eltaria.handler.core.api.IgnoreDbClient;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import il.co.dorvinor.callrecorder.utils.AppCrashlytics;
import il.co.dorvinor.callrecorder.yoni.features.callerId.data.CallerIdStorage;
import il.co.dorvinor.callrecorder.yoni.features.callerId.db.BlockedDatabase;
import il.co.dorvinor.callrecorder.yoni.features.windows.PhoneNumberUtils;
import il.co.dorvinor.callrecorder.yoni.features.windows.models.BlockedContact;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class BlockedRepository implements IgnoreDbClient {
	private final Context context;
	private final BlockedDatabase database;
	private final CallerIdStorage callerIdStorage;


	@Inject
	public BlockedRepository(Context context,
			BlockedDatabase blockedDatabase,
			CallerIdStorage callerIdStorage) {

		this.context = context;
		this.database = blockedDatabase;
		this.callerIdStorage = callerIdStorage;
	}

	@Override
	public boolean isBlocked(String phoneNumber) {
		// The caller ID check comes first and short-circuits, so the database is not queried while
		// the feature is off.
		return callerIdStorage.getCallerIdEnabled() && database.getContact(getNumberWithoutCountryCode(phoneNumber)) != null;
	}

	/**
	 * Falls back to the raw input if parsing or formatting throws (the error is logged and
	 * reported) or if it yields an empty string. For a US number, +1 650-253-0000 becomes (650)
	 * 253-0000.
	 */
	private String getNumberWithoutCountryCode(String phoneNumber) {
		try {
			Phonenumber.PhoneNumber numberProto = PhoneNumberUtils.parseNumber(context, phoneNumber);
			String number = PhoneNumberUtil.getInstance().format(numberProto, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
			return TextUtils.isEmpty(number) ? phoneNumber : number;
		} catch (Exception e) {
			Timber.e(e);
			AppCrashlytics.logException(e);
			return phoneNumber;
		}
	}

	/**
	 * Single.just captures the number eagerly, so a null argument throws at once instead of
	 * erroring the Completable; normalization runs only on subscription.
	 */
	public Completable addContact(String phoneNumber) {
		return Single.just(phoneNumber)
				.map(this::getNumberWithoutCountryCode)
				.map(BlockedContact::new)
				.flatMapCompletable(database::saveContact);
	}

	public Completable removeContact(String phoneNumber) {
		return Single.just(phoneNumber)
				.map(this::getNumberWithoutCountryCode)
				.map(BlockedContact::new)
				.flatMapCompletable(database::removeContact);
	}
}
