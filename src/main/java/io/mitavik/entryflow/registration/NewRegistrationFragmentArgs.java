/*
 * Reads two optional string values, email and password, out of a Bundle and exposes them through
 * typed getters. fromBundle stores a null for any key the Bundle lacks. The Builder fills its own
 * map through chained setters, and build copies that map into a new instance. toBundle writes both
 * keys back, so a Bundle from a fromBundle instance always holds both keys. equals and hashCode
 * work from the map contents, and a built instance shares no map with its Builder.
 */
package io.mitavik.entryflow.registration;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NewRegistrationFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. A key can be present with a null value, and equals treats that
   * differently from an absent key.
   */
  private final HashMap arguments = new HashMap();

  private NewRegistrationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private NewRegistrationFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so later setter calls on the Builder do not
    // change an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NewRegistrationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NewRegistrationFragmentArgs __outArgs = new NewRegistrationFragmentArgs();
    // Sets the class loader the Bundle uses when unmarshalling its contents, before any key is
    // read.
    bundle.setClassLoader(NewRegistrationFragmentArgs.class.getClassLoader());
    if(bundle.containsKey("email")){
      String email;
      email = bundle.getString("email");
      __outArgs.arguments.put("email", email);
    }
    else{
      // An absent key is stored explicitly as null, so every instance made here contains both
      // keys.
      __outArgs.arguments.put("email", null);
    }

    if(bundle.containsKey("password")){
      String password;
      password = bundle.getString("password");
      __outArgs.arguments.put("password", password);
    }
    else{
      __outArgs.arguments.put("password", null);
    }

    return __outArgs;
  }

  @SuppressWarnings({"unchecked", "GrazieInspection"})
  @Nullable
  public String getEmail() {
    return (String) arguments.get("email");
  }

  @SuppressWarnings({"unchecked", "GrazieInspection"})
  @Nullable
  public String getPassword() {
    return (String) arguments.get("password");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    // A key can be absent only in a Builder-made instance that never called the setter. It is
    // still written as null, so the Bundle always carries both keys.
    if (arguments.containsKey("email")) {
      __outBundle.putString("email", (String) arguments.get("email"));
    }
    else{
      __outBundle.putString("email", null);
    }

    if (arguments.containsKey("password")) {
      __outBundle.putString("password", (String) arguments.get("password"));
    }
    else{
      __outBundle.putString("password", null);
    }

    return __outBundle;
  }

  @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass","RedundantIfStatement"})
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    NewRegistrationFragmentArgs that = (NewRegistrationFragmentArgs) object;
    // Key presence is compared before the values. A Builder instance that never set email
    // therefore differs from one whose email is null, although both hash alike.
    if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
      return false;
    }
    if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
      return false;
    }
    if (arguments.containsKey("password") != that.arguments.containsKey("password")) {
      return false;
    }
    if (getPassword() != null ? !getPassword().equals(that.getPassword()) : that.getPassword() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with both values null, result goes from 1 to 31 and then to 961.
    result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
    result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints both stored values as they are, with null shown as the word null.
    return "NewRegistrationFragmentArgs{"
        + "email=" + getEmail()
        + ", password=" + getPassword()
        + "}";
  }

  public static class Builder {
    /**
     * The Builder's own map. It starts empty with the no-argument constructor, so any key left
     * unset stays absent in the built instance.
     */
    private final HashMap arguments = new HashMap();

    public Builder(NewRegistrationFragmentArgs original) {
      // Seeds from an existing instance, keeping its keys, including keys held as explicit nulls.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public NewRegistrationFragmentArgs build() {
      NewRegistrationFragmentArgs result = new NewRegistrationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEmail(@Nullable String email) {
      // Overwrites any earlier value. A null argument is stored as a present key, not removed.
      this.arguments.put("email", email);
      return this;
    }

    @NonNull
    public Builder setPassword(@Nullable String password) {
      this.arguments.put("password", password);
      return this;
    }

    @SuppressWarnings({"unchecked", "GrazieInspection"})
    @Nullable
    public String getEmail() {
      return (String) arguments.get("email");
    }

    @SuppressWarnings({"unchecked", "GrazieInspection"})
    @Nullable
    public String getPassword() {
      return (String) arguments.get("password");
    }
  }
}
