/*
 * Exposes three membership endpoints as listener callbacks, each call enqueued on a service proxy
 * built once from the context. The benefits call and the account identification call forward a
 * nullable typed body. The upgrade call instead reads its raw reply body as text.
 */
package com.mitavik.android.client.api.repo

import android.content.Context
import com.mitavik.android.client.api.interfaces.MitaVikInterface
import com.mitavik.android.client.models.AccountIdentification
import com.mitavik.android.client.models.PreferredMembershipBenefits
import io.mitavik.api.providers.APIInjectorUtils
import okhttp3.ResponseBody

/**
 * The preferred (pro) membership: its benefits, whether the account can still upgrade, and the
 * upgrade itself. Every call enqueues and returns at once.
 */
class PreferredMemberRepo(application: Context) {

  /**
   * Created at construction from the shared Retrofit instance, and used by all three methods
   * below.
   */
  private val mitaVikInterface: MitaVikInterface =
    APIInjectorUtils.getPhxxRetroFit(application).create(MitaVikInterface::class.java)

  interface PreferredMembershipBenefitsListener {
    fun onSuccess(response: PreferredMembershipBenefits?)
    fun onError(errorMessage: String)
  }

  interface AccountIdentificationListener {
    fun onSuccess(response: AccountIdentification?)
    fun onError(errorMessage: String)
  }

  interface PreferredMembershipGenericListener {
    fun onSuccess(response: String)
    fun onError(errorMessage: String)
  }

  fun getPreferredMembershipBenefits(listener: PreferredMembershipBenefitsListener) {
    mitaVikInterface.getPreferredMembershipBenefits().enqueue(object : RepoCallback<PreferredMembershipBenefits>() {
      override fun onResult(body: PreferredMembershipBenefits?) = listener.onSuccess(body)
      override fun onFailed(errorMessage: String) = listener.onError(errorMessage)
    })
  }

  /**
   * The AccountIdentification reply is forwarded as it came, possibly null. Deciding anything from
   * it is left to the listener.
   */
  fun getAccountIdentification(listener: AccountIdentificationListener) {
    mitaVikInterface.getAccountIdentification().enqueue(object : RepoCallback<AccountIdentification>() {
      override fun onResult(body: AccountIdentification?) = listener.onSuccess(body)
      override fun onFailed(errorMessage: String) = listener.onError(errorMessage)
    })
  }

  /**
   * Moves the account to the preferred membership; the listener gets the answer's text.
   */
  fun updatetoPreferredMembership(listener: PreferredMembershipGenericListener) {
    // use reads the raw body fully into a string and then closes it. A null body reaches onSuccess
    // as the empty string, so a success never carries null.
    mitaVikInterface.upgradeToPreferredMembership().enqueue(object : RepoCallback<ResponseBody>() {
      override fun onResult(body: ResponseBody?) = listener.onSuccess(body?.use { it.string() } ?: "")
      override fun onFailed(errorMessage: String) = listener.onError(errorMessage)
    })
  }
}
