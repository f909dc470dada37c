/*
 * Shows one event: the author name with a relative time and avatar, the tags, the post text with
 * its link preview and photos, and the first reposted post if there is one. The event arrives
 * serialized in the arguments. onCreateView first shows a placeholder author line, then asks the
 * presenter for the author and the post, whose results come back through onAuthorReceived and
 * onPostLoaded. The first post received is kept so that savePost can store it.
 */
package com.cybetro.vkstream.ui.pages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cybetro.common.views.CircleTransform;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.Event;
import com.cybetro.vkstream.data.models.db.Link;
import com.cybetro.vkstream.data.models.db.WallPost;
import com.cybetro.vkstream.ui.MVP.presenter.EventPresenter;
import com.cybetro.vkstream.ui.MVP.view.IEventView;
import com.cybetro.vkstream.ui.helpers.AttachHelper;
import com.cybetro.vkstream.ui.helpers.ScreenUtils;
import com.cybetro.vkstream.utils.TextUtil;

import org.ocpsoft.prettytime.PrettyTime;

public class EventPage extends MainPage implements IEventView {

	@BindView(2131689682)
	TextView nameView;
	@BindView(2131689668)
	TextView textView;
	@BindView(2131689750)
	TextView copyTitleView;
	@BindView(2131689641)
	TextView titleView;
	@BindView(2131689755)
	TextView tagsView;

	@BindView(2131689752)
	TextView linkView;
	@BindView(2131689753)
	ImageView linkImageView;
	@BindView(2131689751)
	View linkContainer;

	@BindView(2131689748)
	ImageView avatarView;

	@BindView(2131689754)
	LinearLayout photosContainer;

	private Event event;
	private EventPresenter presenter;
	private WallPost post;
	/**
	 * At most this many photos are passed to showPhotos for each post.
	 */
	private int MAX_PHOTOS = 6;

	public static EventPage instance(Event event) {
		Bundle args = new Bundle();
		args.putSerializable("ARG_EVENT", event);
		EventPage page = new EventPage();
		page.setArguments(args);
		return page;
	}

	/**
	 * startActivity throws ActivityNotFoundException when no app can handle ACTION_VIEW for this
	 * uri.
	 */
	private static void openLink(Context context, String uri) {
		Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		context.startActivity(browser);
	}

    private int getPhotoWidth() {
        // If dpToPx(120) returns 360 (density 3), a 1080 px screen gives 1080 - 360 = 720 px.
        return ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(120);
    }

	/**
	 * A clickable span over the author name. A tap opens the VK address built from that name.
	 */
	private class UserSpan extends ClickableSpan {

		private final String name;

		private UserSpan(String name) {
			this.name = name;
		}

		@Override
		public void onClick(View widget) {
			String url = "https://vk.com/" + name;
			openLink(widget.getContext(), url);
		}
	}

	@Override
	protected int getResourceId() {
		return R.layout.page_event;
	}

	@Override
	public boolean isSingleInstance() {
		return false;
	}


	@SuppressWarnings("deprecated")
	@Override
	public void onAuthorReceived(String name, String photo) {
		// A null name, as in the placeholder call from onCreateView, becomes empty, so both spans
		// below then cover zero characters of name.
		if (name == null) name = "";
		String text = name + "\n" + new PrettyTime().format(event.getDate());

		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
		// Example: name "Ann" and time "2 hours ago" give "Ann\n2 hours ago". The 90 % size span
		// covers index 3 to the end (the newline and the time), and the link span covers 0 to 3.
		spannable.setSpan(new RelativeSizeSpan(0.9f), name.length(), text.length(), 0);
		spannable.setSpan(new UserSpan(name), 0, name.length(), 0);

		nameView.setText(spannable);

		// No avatar is loaded when photo is null, as in the placeholder call.
		if(photo != null) Glide.with(getActivity())
				.load(photo)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.skipMemoryCache(true)
				.transform(new CircleTransform(getActivity()))
				.thumbnail(0.7f)
				.into(avatarView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		event = (Event) getArguments().getSerializable("ARG_EVENT");
		presenter = new EventPresenter(this);
	}

	@Override
	protected void onCreateView(View v) {
		// Without tags, the tags view keeps the visibility set in the layout.
		if(event.tags != null && event.tags.size() > 0) {
			tagsView.setVisibility(View.VISIBLE);
			tagsView.setText( TextUtils.join(", ", event.tags) );
		}

		// This placeholder shows only the relative time until the presenter delivers the author.
		onAuthorReceived(null, null);
		// LinkMovementMethod makes ClickableSpans in these views respond to taps.
		nameView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		presenter.loadAuthor(event.author);
		presenter.loadPost(event.author.id, event.eventId.postId);
	}

	@OnClick(2131689749)
	public void onLinkClick() {
		openLink(getActivity(), event.eventUrl);
	}

	@Override
	public void onPostLoaded(WallPost post, boolean isMainPost) {
		// The main post fills titleView and the repost fills copyTitleView; this local variable
		// hides the field of the same name.
		TextView titleView = isMainPost ? this.titleView : copyTitleView;

		// Only the first post received is kept for savePost.
		if(this.post == null) this.post = post;

		String text = post.realmGet$text();
		Link link = AttachHelper.getLink(post.realmGet$attaches());
		AttachHelper.showLink(link, linkContainer, linkView, linkImageView);
		// A post with no text but with a link shows the link title, or the link description cut to
		// 100 characters when the title is empty.
		if (link != null && TextUtils.isEmpty(text))
			text = !TextUtils.isEmpty(link.realmGet$title()) ? link.realmGet$title()
					: TextUtil.ellipsize(link.realmGet$description(), 100);

		// Both calls use the same link and photo containers, so a reposted post's preview and
		// photos replace those of the main post.
		AttachHelper.showPhotos(AttachHelper.getPhotos(null, post.realmGet$attaches()), photosContainer,
				getPhotoWidth(), MAX_PHOTOS, null);

		titleView.setText(text);
		// Only the copy title is hidden when empty; the main title keeps its current visibility.
		if (!isMainPost) titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

		// This recurses once with isMainPost false, and that flag stops any deeper recursion.
		if (post.realmGet$copyHistory() != null && post.realmGet$copyHistory().size() > 0 && isMainPost)
			onPostLoaded((WallPost) post.realmGet$copyHistory().get(0), false);
	}

	@Override
	protected void onUpdate() {

	}
	public void savePost(){
		// Nothing happens until a post has been loaded.
		if(post != null){
			post.save();
			Toast.makeText(getActivity(), R.string.post_saved, Toast.LENGTH_SHORT).show();
		}
	}
}
