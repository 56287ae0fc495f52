/*
 * Copies a raw sound resource into an mp3 file in a VSoundPlus/Sounds folder on external storage.
 * The file is then either registered in the media store as the default ringtone or notification
 * sound, or handed to other apps through a share chooser. Each public method starts with
 * extractRawSound, and if that returns null it shows a toast and stops. Results reach the user
 * only as toasts.
 */
package com.galbefen.vsound.soundboard;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SoundFileHelper {
	public static void setRingtone(Activity activity, String filename) {
		installSound(activity,filename,RingtoneManager.TYPE_RINGTONE,Settings.System.RINGTONE);
	}
	static void setNotificationSound(Activity activity, String filename) {
		installSound(activity,filename,RingtoneManager.TYPE_NOTIFICATION,Settings.System.NOTIFICATION_SOUND);
	}
	/**
	 * Inserts a media store row for the extracted file, then points both the RingtoneManager
	 * default of the given type and the given system setting at that row's URI; the success toast
	 * is chosen by whether type is the ringtone type.
	 */
	private static void installSound(Activity activity, String filename, int type, String settingType) {
		File soundFile = extractRawSound(activity,filename);
		if (soundFile == null) {
			Toast.makeText(activity, "Sound could not be set (" + filename + ")", Toast.LENGTH_LONG).show();
			return;
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, soundFile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, filename);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.MediaColumns.SIZE, soundFile.length());
		// All four audio flags are set whichever caller is used, so one row can be listed as
		// ringtone, notification, alarm and music.
		values.put(MediaStore.Audio.Media.ARTIST, "VSound+");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, true);
		values.put(MediaStore.Audio.Media.IS_MUSIC, true);

		Uri uri = MediaStore.Audio.Media.getContentUriForPath(soundFile.getAbsolutePath());
		ContentResolver resolver = activity.getApplicationContext().getContentResolver();
		Uri newUri = resolver.insert(uri, values);
		try {
			// Without a media store row the default would be set to silent.
			if (newUri == null) {
				throw new FileNotFoundException("No media store row for " + filename);
			}
			RingtoneManager.setActualDefaultRingtoneUri( activity, type, newUri);
			Settings.System.putString(resolver,settingType, newUri.toString());
			if(type==RingtoneManager.TYPE_RINGTONE) {
				Toast.makeText(activity, "Default ringtone set to (" + filename + ")", Toast.LENGTH_LONG).show();
			}
			else {
				Toast.makeText(activity, "Notification sound is set to (" + filename + ")", Toast.LENGTH_LONG).show();
			}

		} catch (Throwable t) {
			// No media store row, or no permission to write system settings.
			Toast.makeText(activity, "Sound could not be set (" + filename + ")", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Extracts the sound, then sends it as an audio/mp3 file stream with a subject, a title and a
	 * text ending in a store link built from the package name.
	 */
	public static void shareSound(Activity activity, String filename) {
		File file = extractRawSound(activity,filename);
		if (file == null) {
			Toast.makeText(activity, "Sound could not be shared (" + filename + ")", Toast.LENGTH_LONG).show();
			return;
		}
		String url = "http://market.android.com/details?id=" + activity.getApplicationContext().getPackageName();
		// Underscores become spaces, so "nine_plus_ten" gives the subject "Funny Sound (nine plus
		// ten)".
		String subject = "Funny Sound (" + filename.replace("_"," ") + ")";
		String text = "Hey, check out this funny sound from VSound+ app  " + url;

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("audio/mp3");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		//Attach a Subject
		share.putExtra(Intent.EXTRA_SUBJECT, subject);
		share.putExtra(Intent.EXTRA_TITLE, subject);
		share.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(share, "Share Sound"));
	}

	/* Creating the directory on external storage for all our extracted sounds */
	private static String getSoundsDirectory() {
		// If mkdirs cannot create the folder, the failure surfaces as an IOException when the
		// output file is opened, and extractRawSound then returns null.
		File directory = new File(Environment.getExternalStorageDirectory(), "/VSoundPlus/Sounds/");
		if (!directory.exists()) {
			directory.mkdirs();
		}
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/VSoundPlus/Sounds/";
	}

	/* Getting the path of the extracted mp3 file for a sound */
	private static File getSoundFile(String fileName) {
		// For "bruh" the result is <external storage>/VSoundPlus/Sounds//bruh.mp3; the doubled
		// slash resolves to a single separator.
		return new File(getSoundsDirectory() + "/"+fileName+".mp3");
	}

	/* Copying the raw sound resource into its mp3 file on external storage; null if the copy fails */
	private static File extractRawSound(Activity activity, String resourceName) {
		// Each call copies the resource again and overwrites any earlier file of the same name.
		File soundFile = getSoundFile(resourceName);
		// The URI names the resource by type and name, so resourceName must match a file in
		// res/raw.
		Uri path = Uri.parse("android.resource://"+activity.getPackageName()+"/raw/"+resourceName);
		ContentResolver resolver = activity.getApplicationContext().getContentResolver();
		AssetFileDescriptor fd = null;
		try {
			fd = resolver.openAssetFileDescriptor(path, "r");
		} catch (FileNotFoundException ex) {
		}
		// Closing the input stream also closes the asset file descriptor.
		try (FileInputStream inputStream = fd.createInputStream();
				FileOutputStream outputStream = new FileOutputStream(soundFile)) {
			// Copies chunks of up to 1024 bytes until read returns -1 at end of stream.
			byte[] buffer = new byte[1024];
			int length;
			while ((length = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, length);
			}
		} catch(IOException ex) {
			// A partial copy is removed so that it is neither shared nor registered.
			soundFile.delete();
			return null;
		}
		return soundFile;
	}
}
