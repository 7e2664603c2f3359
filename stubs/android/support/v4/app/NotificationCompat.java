/*
 * Each call goes straight to the platform's Notification.Builder and BigPictureStyle, without the
 * support library's handling for platform versions that lack a feature.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the support library's notification builder: each call hands on to
 * android.app.Notification.Builder, which builds the notification.
 */
public class NotificationCompat {

	public static class Builder {
		private final Notification.Builder builder;

		public Builder(Context context) {
			builder = new Notification.Builder(context);
		}

		/** Small icon. */
		public Builder a(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		/** Title. */
		public Builder a(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		/** Text. */
		public Builder b(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		/** Auto-cancel. */
		public Builder a(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
			return this;
		}

		/** Priority. */
		public Builder b(int priority) {
			builder.setPriority(priority);
			return this;
		}

		public Builder setStyle(BigPictureStyle style) {
			builder.setStyle(style.style);
			return this;
		}

		/** Content intent. */
		public Builder a(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
			builder.addAction(icon, title, intent);
			return this;
		}

		/** Builds the notification. */
		public Notification a() {
			return builder.build();
		}
	}

	public static class BigPictureStyle {
		final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

		/** Big picture. */
		public BigPictureStyle a(Bitmap picture) {
			style.bigPicture(picture);
			return this;
		}
	}
}
