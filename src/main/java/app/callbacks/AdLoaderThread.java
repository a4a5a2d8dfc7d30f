/*
 * Runs off the UI thread and writes its result into the shared callback, which is first reset to
 * the built-in placeit drawable. The callback is overwritten only when a remote image decodes.
 * Every failure returns quietly and leaves that default in place.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meldatia.game.placeit.MainActivity;
import com.meldatia.game.placeit.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;
import java.util.TimeZone;

// Downloads the ad list, picks a random entry for an app that is not installed yet and loads its image.
public final class AdLoaderThread extends Thread {

	public final AdEntry callback;
	public final MainActivity activity;

	public AdLoaderThread(AdEntry callback, MainActivity activity) {
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public final void run() {
		super.run();
		callback.set("", null, R.drawable.placeit, null, "");
		File outputFile = new File(activity.getFilesDir(), "ads.txt");
		// The fallback is tried only when the first download fails. The existence check below
		// covers both attempts, including a file kept from an earlier run.
		if (!AdEntry.downloadTo(outputFile, "https://ads.example/ads/?id=list")) {
			AdEntry.downloadTo(outputFile, "https://drive.google.com/uc?id=FILE_ID");
		}
		if (!outputFile.exists()) {
			return;
		}
		ArrayList<String> adData = new ArrayList<>();
		try {
			BufferedReader inputFile = new BufferedReader(new FileReader(outputFile));
			String inputLine;
			while ((inputLine = inputFile.readLine()) != null) {
				if (!inputLine.trim().isEmpty()) {
					adData.add(inputLine);
				}
			}
			inputFile.close();
		} catch (IOException e) {
		}
		if (adData.isEmpty()) {
			return;
		}
		try {
			ArrayList<AdEntry> ads = new ArrayList<>();
			String packageName = activity.getPackageName();
			for (String line : adData) {
				// Expected line layout is a package, then filter letters, then URL fields. Runs of
				// whitespace become tabs so any spacing splits the same way, and a package, "G"
				// and one address give three parts.
				if (!line.startsWith("com.")) {
					continue;
				}
				line = line.replaceAll("\\s+", "\t");
				String[] parts = line.split("\\t");
				if (parts.length < 3) {
					continue;
				}
				String appPackage = parts[0].trim();
				String packageFilters = parts[1].trim();
				// R skips the entry, I limits it to the UTC+05:30 time zone, G or A allows it everywhere
				if (packageFilters.contains("R")) {
					continue;
				} else if (packageFilters.contains("I")) {
					TimeZone timeZone = TimeZone.getDefault();
					int offset = timeZone.getRawOffset();
					if (offset != 19800000) {
						continue;
					}
				} else if (!packageFilters.contains("G") && !packageFilters.contains("A")) {
					continue;
				}
				ArrayList<String> urls = new ArrayList<>();
				// Only fields starting with http are kept, and they are stored untrimmed.
				for (int i = 2; i < parts.length; i++) {
					String urlString = parts[i].trim();
					if (urlString.startsWith("http")) {
						urls.add(parts[i]);
					}
				}
				// The app never advertises itself.
				if (appPackage.equals(packageName)) {
					continue;
				}
				PackageManager pm = activity.getPackageManager();
				// An entry is kept only when the lookup throws NameNotFoundException, meaning the
				// package is not installed.
				try {
					pm.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
				} catch (PackageManager.NameNotFoundException e) {
					AdEntry ad = new AdEntry();
					ad.set(appPackage, urls, 0, null, "");
					ads.add(ad);
				}
			}
			// The house entry has no URLs, so picking it returns early and the default stays. When
			// it is the only entry, nothing is picked at all.
			AdEntry placeItAd = new AdEntry();
			placeItAd.set("", null, R.drawable.placeit, null, "");
			ads.add(placeItAd);
			if (ads.size() == 1) {
				return;
			}
			Random generator = new Random();
			// Every entry has an equal chance, so with two ads plus the house entry each is picked
			// one time in three.
			int index = generator.nextInt(ads.size());
			AdEntry newAdEntry = ads.get(index);
			if (newAdEntry.urls == null || newAdEntry.urls.isEmpty()) {
				return;
			}
			// URLs are tried in order until one decodes to a bitmap. A URL that throws ends the
			// whole search through the outer catch.
			for (String framedUrlString: newAdEntry.urls) {
				URL framedUrl = new URL(framedUrlString);
				Bitmap bitmap;
				try (InputStream in = framedUrl.openConnection().getInputStream()) {
					bitmap = BitmapFactory.decodeStream(in);
				}
				if (bitmap != null) {
					callback.set(newAdEntry.appPackage, null, 0, bitmap, newAdEntry.text);
					break;
				}
			}
		} catch (Exception e) {
		}
	}
}
