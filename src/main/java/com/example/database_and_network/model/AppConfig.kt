/*
 * Holds the initial app configuration that the backend returns and that is also a Realm model.
 * Gson fills the private fields by their snake_case JSON names. The public getters then read each
 * value back through the matching realmGet$ accessor.
 */
package com.example.database_and_network.model

import com.google.gson.annotations.SerializedName
import io.realm.com_example_database_and_network_model_AppConfigRealmProxyInterface
import io.realm.RealmObject

/**
 * Kept open so that Realm can subclass the model.
 */
open class AppConfig : RealmObject(), com_example_database_and_network_model_AppConfigRealmProxyInterface {
	/**
	 * Every field is nullable, so a key missing from the JSON leaves that value null.
	 */
	@SerializedName("module_payment_method")
	private var modulePaymentMethod: String? = null

	@SerializedName("update_link")
	private var updateLink: String? = null

	@SerializedName("module_payment_link")
	private var modulePaymentLink: String? = null

	@SerializedName("support_email")
	private var supportEmail: String? = null

	/**
	 * minVersionCode has no get wrapper; it is reachable only through realmGet$minVersionCode.
	 */
	@SerializedName("min_version_code")
	private var minVersionCode: Int? = null

	@SerializedName("firebase_sender_id")
	private var firebaseSenderId: String? = null

	@SerializedName("firebase_application_id")
	private var firebaseApplicationId: String? = null

	@SerializedName("firebase_api_key")
	private var firebaseApiKey: String? = null

	/**
	 * Each public getter delegates to a proxy accessor, so the realmGet$ accessors must keep
	 * returning their matching fields.
	 */
	fun getModulePaymentMethod(): String? = `realmGet$modulePaymentMethod`()
	/**
	 * These getters have no declared type and take the accessor's type, so changing an accessor's
	 * return type also changes the getter's.
	 */
	fun getUpdateLink() = `realmGet$updateLink`()
	fun getModulePaymentLink() = `realmGet$modulePaymentLink`()
	fun getSupportEmail() = `realmGet$supportEmail`()
	fun getFirebaseSenderId() = `realmGet$firebaseSenderId`()
	fun getFirebaseApplicationId() = `realmGet$firebaseApplicationId`()
	fun getFirebaseApiKey() = `realmGet$firebaseApiKey`()

	// Accessors required by the Realm proxy interface
	override fun `realmGet$modulePaymentMethod`() = modulePaymentMethod

	override fun `realmGet$updateLink`() = updateLink

	override fun `realmGet$modulePaymentLink`() = modulePaymentLink

	override fun `realmGet$supportEmail`() = supportEmail

	override fun `realmGet$minVersionCode`() = minVersionCode

	override fun `realmGet$firebaseSenderId`() = firebaseSenderId

	override fun `realmGet$firebaseApplicationId`() = firebaseApplicationId

	override fun `realmGet$firebaseApiKey`() = firebaseApiKey
}
