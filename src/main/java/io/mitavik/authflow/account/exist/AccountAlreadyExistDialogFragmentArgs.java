/*
 * Reads the account-already-exists dialog's one flag, showTryAlternativeLogin, from its argument
 * Bundle and writes it back. When the bundle lacks the key, fromBundle defaults the flag to true,
 * and toBundle writes the same default, so only an explicit false turns it off.
 */
package io.mitavik.authflow.account.exist;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class AccountAlreadyExistDialogFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AccountAlreadyExistDialogFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountAlreadyExistDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AccountAlreadyExistDialogFragmentArgs __result = new AccountAlreadyExistDialogFragmentArgs();
    bundle.setClassLoader(AccountAlreadyExistDialogFragmentArgs.class.getClassLoader());
    // An empty bundle therefore gives true, and a bundle holding false gives false.
    if (bundle.containsKey("showTryAlternativeLogin")) {
      boolean showTryAlternativeLogin;
      showTryAlternativeLogin = bundle.getBoolean("showTryAlternativeLogin");
      __result.arguments.put("showTryAlternativeLogin", showTryAlternativeLogin);
    } else {
      __result.arguments.put("showTryAlternativeLogin", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowTryAlternativeLogin() {
    // The unboxing cast never meets null here, because fromBundle, the only way to build an
    // instance, always stores a Boolean under this key.
    return (boolean) arguments.get("showTryAlternativeLogin");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("showTryAlternativeLogin")) {
      boolean showTryAlternativeLogin = (boolean) arguments.get("showTryAlternativeLogin");
      __result.putBoolean("showTryAlternativeLogin", showTryAlternativeLogin);
    } else {
      __result.putBoolean("showTryAlternativeLogin", true);
    }
    return __result;
  }
}
