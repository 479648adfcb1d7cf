/*
 * Holds the three integer arguments action, sessionId and duration for a routing screen, and
 * converts them to and from an Android Bundle. fromBundle reads a Bundle and fails fast when any
 * of the three keys is absent. The nested Builder either takes the values directly or copies an
 * existing instance, and build hands its map to a private constructor that copies it. Every path
 * that creates an instance stores all three keys, so the getters and toBundle always find a value.
 */
package com.mitavik.android.features.sessions.router;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SessionActionRoutingFragmentArgs implements NavArgs {
	/**
	 * Raw map from argument name to boxed Integer; it is the only state and no method hands it
	 * out, so an instance cannot change after construction.
	 */
	private final HashMap arguments = new HashMap();

	private SessionActionRoutingFragmentArgs() {
	}

	/**
	 * Copies the builder's map rather than keeping it, so later setter calls on the same Builder
	 * do not alter an instance already built.
	 */
	private SessionActionRoutingFragmentArgs(HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}

	@NonNull
	public static SessionActionRoutingFragmentArgs fromBundle(@NonNull Bundle bundle) {
		SessionActionRoutingFragmentArgs __result = new SessionActionRoutingFragmentArgs();
		// Sets the loader the Bundle uses when unparcelling its contents, before any key is read.
		bundle.setClassLoader(SessionActionRoutingFragmentArgs.class.getClassLoader());
		// Presence is checked separately because getInt returns 0 both for a missing key and for a
		// key holding a non-int value; only the missing case is rejected here.
		if (bundle.containsKey("action")) {
			int action;
			action = bundle.getInt("action");
			__result.arguments.put("action", action);
		} else {
			throw new IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("sessionId")) {
			int sessionId;
			sessionId = bundle.getInt("sessionId");
			__result.arguments.put("sessionId", sessionId);
		} else {
			throw new IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("duration")) {
			int duration;
			duration = bundle.getInt("duration");
			__result.arguments.put("duration", duration);
		} else {
			throw new IllegalArgumentException("Required argument \"duration\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	/**
	 * Unboxing would throw NullPointerException on a missing key, which cannot happen for
	 * instances built by fromBundle or Builder.
	 */
	@SuppressWarnings("unchecked")
	public int getAction() {
		return (int) arguments.get("action");
	}

	@SuppressWarnings("unchecked")
	public int getSessionId() {
		return (int) arguments.get("sessionId");
	}

	@SuppressWarnings("unchecked")
	public int getDuration() {
		return (int) arguments.get("duration");
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		// These checks always pass for instances created here, and they keep toBundle from writing
		// a key that was never set.
		if (arguments.containsKey("action")) {
			int action = (int) arguments.get("action");
			__result.putInt("action", action);
		}
		if (arguments.containsKey("sessionId")) {
			int sessionId = (int) arguments.get("sessionId");
			__result.putInt("sessionId", sessionId);
		}
		if (arguments.containsKey("duration")) {
			int duration = (int) arguments.get("duration");
			__result.putInt("duration", duration);
		}
		return __result;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
				return true;
		}
		if (object == null || getClass() != object.getClass()) {
				return false;
		}
		SessionActionRoutingFragmentArgs that = (SessionActionRoutingFragmentArgs) object;
		if (arguments.containsKey("action") != that.arguments.containsKey("action")) {
			return false;
		}
		if (getAction() != that.getAction()) {
			return false;
		}
		if (arguments.containsKey("sessionId") != that.arguments.containsKey("sessionId")) {
			return false;
		}
		if (getSessionId() != that.getSessionId()) {
			return false;
		}
		if (arguments.containsKey("duration") != that.arguments.containsKey("duration")) {
			return false;
		}
		if (getDuration() != that.getDuration()) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Combines the three values with the 31 multiplier; for action 1, sessionId 2 and duration
		// 3 this gives 31*1+1=32, then 32*31+2=994, then 994*31+3=30817.
		result = 31 * result + getAction();
		result = 31 * result + getSessionId();
		result = 31 * result + getDuration();
		return result;
	}

	@Override
	public String toString() {
		return "SessionActionRoutingFragmentArgs{"
				+ "action=" + getAction()
				+ ", sessionId=" + getSessionId()
				+ ", duration=" + getDuration()
				+ "}";
	}

	public static class Builder {
		private final HashMap arguments = new HashMap();

		/**
		 * All three arguments are required up front, so a Builder never lacks a key.
		 */
		public Builder(int action, int sessionId, int duration) {
			this.arguments.put("action", action);
			this.arguments.put("sessionId", sessionId);
			this.arguments.put("duration", duration);
		}

		/**
		 * Copies the original's entries; because the values are immutable Integers, setters on
		 * this Builder leave the original unchanged.
		 */
		public Builder(@NonNull SessionActionRoutingFragmentArgs original) {
			this.arguments.putAll(original.arguments);
		}

		@NonNull
		public SessionActionRoutingFragmentArgs build() {
			SessionActionRoutingFragmentArgs result = new SessionActionRoutingFragmentArgs(arguments);
			return result;
		}

		@NonNull
		public Builder setAction(int action) {
			this.arguments.put("action", action);
			return this;
		}

		@NonNull
		public Builder setSessionId(int sessionId) {
			this.arguments.put("sessionId", sessionId);
			return this;
		}

		@NonNull
		public Builder setDuration(int duration) {
			this.arguments.put("duration", duration);
			return this;
		}

		@SuppressWarnings("unchecked")
		public int getAction() {
			return (int) arguments.get("action");
		}

		@SuppressWarnings("unchecked")
		public int getSessionId() {
			return (int) arguments.get("sessionId");
		}

		@SuppressWarnings("unchecked")
		public int getDuration() {
			return (int) arguments.get("duration");
		}
	}
}
