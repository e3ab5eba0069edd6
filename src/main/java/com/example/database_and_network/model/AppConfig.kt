package com.example.database_and_network.model

import com.google.gson.annotations.SerializedName
import io.realm.ak
import io.realm.RealmObject

open class AppConfig : RealmObject(), ak {
	@SerializedName("module_payment_method")
	private var modulePaymentMethod: String? = null

	@SerializedName("update_link")
	private var updateLink: String? = null

	@SerializedName("module_payment_link")
	private var modulePaymentLink: String? = null

	@SerializedName("support_email")
	private var supportEmail: String? = null

	/**
	 * minVersionCode has no get wrapper; it is reachable only through l().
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
	 * Each public getter delegates to a one-letter proxy accessor, so h() through o() must keep
	 * returning their matching fields.
	 */
	fun getModulePaymentMethod(): String? = h()
	fun getUpdateLink() = i()
	fun getModulePaymentLink() = j()
	fun getSupportEmail() = k()
	fun getFirebaseSenderId() = m()
	fun getFirebaseApplicationId() = n()
	fun getFirebaseApiKey() = o()

	// Accessors required by the Realm proxy interface
	override fun h() = modulePaymentMethod

	override fun i() = updateLink

	override fun j() = modulePaymentLink

	override fun k() = supportEmail

	override fun l() = minVersionCode

	override fun m() = firebaseSenderId

	override fun n() = firebaseApplicationId

	override fun o() = firebaseApiKey
}
