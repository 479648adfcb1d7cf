/*
 * Helpers for tests that run a navigation graph or a mock server. GraphHost puts a NavHostFragment
 * in a set-up activity, inflates the given graph with its start destination replaced, and sets it
 * with the arguments. It then idles the main looper so the start fragment is live; fragment and
 * view always read the current primary navigation fragment. answer installs a dispatcher that
 * looks up each request by method and path and returns the list in which it records them.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** Hosts one module graph (its xml resource) in an activity, starting at [start] with [args]. */
class GraphHost(graph: Int, start: Int, args: Bundle) {
    val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val host = NavHostFragment()
    val nav: NavController

    init {
        // The host must be committed before navController is read, because the controller only
        // exists once the fragment has been created.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        nav = host.navController
        // The start destination is replaced on the inflated graph before setGraph, so args are
        // delivered to that destination.
        nav.setGraph(nav.navInflater.inflate(graph).apply { setStartDestination(start) }, args)
        idle()
    }

    /**
     * Throws if no navigation fragment is primary yet.
     */
    val fragment: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

/** Answers each request by "METHOD /path" from [answers] (404 otherwise) and records it. */
fun MockWebServer.answer(answers: Map<String, String>): List<RecordedRequest> {
    // Requests are added on the server's dispatch thread while the test reads the list on its own
    // thread, so a copy-on-write list is used.
    val seen = CopyOnWriteArrayList<RecordedRequest>()
    dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            seen += request
            // The key uses the full path, query included, for example "GET /zone/Z7?x=1". A
            // request with no matching key gets a 404 but is still recorded.
            val body = answers["${request.method} ${request.path}"] ?: return MockResponse().setResponseCode(404)
            return MockResponse().setBody(body)
        }
    }
    return seen
}
