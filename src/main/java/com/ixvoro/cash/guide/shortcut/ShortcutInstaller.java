/*
 * Puts a home-screen shortcut named after the app on the launcher. createShortcut chooses between
 * two checks: on API 23 and later it uses a stored preference flag, and on earlier versions it
 * queries the launcher's favorites table. It then builds a launch intent, pointing at the target
 * package when that package is installed and at LuckyMoneyGuide otherwise. It sends the legacy
 * INSTALL_SHORTCUT broadcast and records the flag. For the favorites query, existsInLauncher needs
 * the launcher provider's authority, which findAuthority finds by scanning the providers of every
 * installed package.
 */
package com.ixvoro.cash.guide.shortcut;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import com.ixvoro.cash.R;
import com.ixvoro.cash.guide.LuckyMoneyGuide;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.PrefsHelper;

import java.util.List;

public class ShortcutInstaller {

	/**
	 * Returns the authority of the first provider, in installed-package order, whose read or write
	 * permission equals providerString. It returns null when the argument is null, when no
	 * provider matches, or when the package scan throws.
	 */
	private static String findAuthority(Context context, String providerString) {
		String authority = null;
		if (providerString == null) {
			return null;
		}
		try {
			// GET_PROVIDERS makes info.providers get filled in; without the flag that array is
			// null and no provider can match.
			List<PackageInfo> packList = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
			if (packList != null) {
				for (PackageInfo info : packList) {
					ProviderInfo[] providers = info.providers;
					if (providers != null) {
						for (ProviderInfo provider : providers) {
							if (providerString.equals(provider.readPermission)) {
								return provider.authority;
							}
							if (providerString.equals(provider.writePermission)) {
								return provider.authority;
							}
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return authority;
	}

	/**
	 * Reports whether the favorites table has a row whose title equals name after trimming, so
	 * "App " matches a row titled "App". The result starts as true and becomes false only after
	 * the query runs and gives a null or empty cursor.
	 */
	private static boolean existsInLauncher(Context context, String name) {
		boolean isExists = true;
		try {
			// The provider is located by the permission that guards it, not by a fixed authority,
			// so the query goes to whichever installed provider declares that permission.
			String authority = findAuthority(context, "com.android.launcher.permission.READ_SETTINGS");
			String url = "content://" + authority + "/favorites?notify=true";
			ContentResolver resolver = context.getContentResolver();
			Cursor cursor = resolver.query(Uri.parse(url), new String[] { "title", "iconResource" }, "title=?",
					new String[] { name.trim() }, null);
			try {
				if (cursor != null && cursor.getCount() > 0) {
					return true;
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			isExists = false;
		} catch (Exception e) {
			// a failed lookup counts as an existing shortcut
		}
		return isExists;
	}

	/**
	 * Example: on API 23 or later with the flag stored as 1, nothing is sent even if the launcher
	 * has no shortcut. Below API 23 only the launcher lookup counts, so a missing row leads to a
	 * broadcast. If building or sending throws, the exception is printed and the flag is not
	 * stored.
	 */
	public static void createShortcut(Context context) {
		boolean isExists = existsInLauncher(context, context.getString(R.string.app_name));
		boolean isCreated = isShortcutCreated(context);
		boolean shouldBeInstalled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? !isCreated : !isExists;
		if (shouldBeInstalled) {
			try {
				String pkgName = AppUtil.getInstance(context).getTargetPackage();
				Intent shortcutIntent = null;
				// When the target package is installed, the shortcut opens its first launcher
				// activity; if none resolves, the intent gets no component and carries only the
				// action and category added below.
				if (AppUtil.isInstalled(context, pkgName)) {
					Intent localIntent = new Intent(Intent.ACTION_MAIN, null);
					localIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					localIntent.setPackage(pkgName);
					List localList = context.getPackageManager().queryIntentActivities(localIntent, PackageManager.GET_ACTIVITIES);
					shortcutIntent = new Intent();
					if (localList != null && localList.size() != 0) {
						ResolveInfo localResolveInfo = (ResolveInfo) localList.get(0);
						String localString = localResolveInfo.activityInfo.name;
						shortcutIntent.setComponent(new ComponentName(pkgName, localString));
					}
				} else {
					// Without the target package, the shortcut opens this app's own
					// LuckyMoneyGuide screen.
					shortcutIntent = new Intent(context.getApplicationContext(), LuckyMoneyGuide.class);
				}
				Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
				// 快捷方式名称
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
				// Asks the launcher not to add a second shortcut with the same name.
				shortcut.putExtra("duplicate", false);
				Parcelable icon = Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), R.mipmap.ic_launcher);
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
				// Action and category are set here so both branches get them, including the
				// component-only intent from the first branch.
				shortcutIntent.setAction(Intent.ACTION_MAIN);
				shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				// 快捷方式的动作
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
				context.sendBroadcast(shortcut);
				// Stored only after the broadcast was sent, and isShortcutCreated checks for
				// exactly this value 1.
				PrefsHelper.putInt(context, "shortcut_key", 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * True only when the stored int equals 1; any other stored value means not created.
	 */
	private static boolean isShortcutCreated(Context context) {
		int isInstalled = PrefsHelper.getInt(context, "shortcut_key");
		return isInstalled == 1;
	}

}
