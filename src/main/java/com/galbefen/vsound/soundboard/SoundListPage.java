/*
 * Supplies one page of the soundboard: a fixed, ordered list of sixty sounds, each a map whose
 * "Name" is the label SoundAdapter shows and whose "LongName" is a lowercase, underscore-separated
 * key. The list lives in the inherited sounds field and is rebuilt by loadSounds. onStart builds
 * the grid only once per load cycle, and reset clears that guard so the next onStart builds it
 * again. Clicks pass a row's position to playSound.
 */
package com.galbefen.vsound.soundboard;

import java.util.ArrayList;
import java.util.HashMap;

public class SoundListPage extends SoundsFragment {

	/**
	 * Guards setupGrid so that it runs on the first onStart only, not on every return to the
	 * started state; reset sets it back to false.
	 */
	private boolean loaded = false;
	/**
	 * Public no-argument constructor, which the Android framework needs to re-create a fragment;
	 * it does not pass the activity and title that the other constructor hands to the superclass.
	 */
	public SoundListPage() {}
	public SoundListPage(MainActivity activity, String title) {
		super(activity,title);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Without this check, each onStart, for example after the app returns from the background,
		// would call setupGrid again.
		if (!loaded) {
			setupGrid();
			loaded = true;
		}
	}

	/**
	 * Clearing loaded after the superclass reset makes the next onStart run setupGrid again.
	 */
	@Override
	public void reset() {
		super.reset();
		loaded = false;
	}

	/* A sequential mapping between a sound-board button and a resource id */
	@Override
	public ArrayList loadSounds() {
		// Clearing first keeps repeated calls from appending a second copy; after one call the
		// list holds exactly sixty entries.
		sounds.clear();
	// A fresh map is created before each entry; reusing one map would make every list element the
	// same object holding only the last pair.
	HashMap<String,String> map  = new HashMap<String, String>();
	// Entry 0: the row shows "9+10" and carries the key nine_plus_ten; every entry follows this
	// two-key pattern.
	map.put("Name", "9+10"); map.put("LongName", "nine_plus_ten"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "21"); map.put("LongName", "twenty_one"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "You Stupid!"); map.put("LongName", "you_stoopid"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "No I'm Not!"); map.put("LongName", "no_im_not"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "BRUH"); map.put("LongName", "bruh"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Pears"); map.put("LongName", "pears"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "UR NOT MY DAD!"); map.put("LongName", "ur_not_my_dad"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "PATRICIA!"); map.put("LongName", "patricia"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Don't do it! OMG! \u266b"); map.put("LongName", "dont_do_it_omg"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Barley!"); map.put("LongName", "barley"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "YEET"); map.put("LongName", "yeet"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "HUAH"); map.put("LongName", "huah"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Baby Goat"); map.put("LongName", "baby_goat"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Crack Kid"); map.put("LongName", "crack_kid"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Sock Girl"); map.put("LongName", "sock_girl"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Week Ago \u266b"); map.put("LongName", "week_ago"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Eat a Burger \u266b"); map.put("LongName", "eat_a_burger"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "YASS"); map.put("LongName", "yass"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Where dey at Doe?"); map.put("LongName", "where_dey_at_doe"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Baliegde"); map.put("LongName", "baliegde"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "YOUOOO \u266b"); map.put("LongName", "youooo"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "or nah"); map.put("LongName", "or_nah"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "A Potato \u266b"); map.put("LongName", "a_potato"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Hold it down!"); map.put("LongName", "hold_it_down"); sounds.add(map);
	map  = new HashMap<String, String>();
	// Labels and keys need not match word for word: "Hell Naaawoha" maps to hell_naw, and later
	// "Goat Screem" maps to goat_scream.
	map.put("Name", "Hell Naaawoha \u266b"); map.put("LongName", "hell_naw"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Where's the pizza?"); map.put("LongName", "wheres_the_pizza"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Why u mad?"); map.put("LongName", "why_u_mad"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "P.O.P"); map.put("LongName", "p_o_p"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Eat a Fry \u266b"); map.put("LongName", "eat_a_fry"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "a potato flew around my room \u266b"); map.put("LongName", "a_potato_flew_around_my_room"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Gratata"); map.put("LongName", "gratata"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Like I care \u266b"); map.put("LongName", "like_i_care"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "I'm Legally Blind"); map.put("LongName", "im_legally_blind"); sounds.add(map);
	map  = new HashMap<String, String>();
	// Three entries share the label stem and differ by a trailing digit that also appears in their
	// keys, which keeps both the labels and the keys distinct.
	map.put("Name", "Baby Laugh 1"); map.put("LongName", "baby_laugh_1"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Baby Laugh 2"); map.put("LongName", "baby_laugh_2"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Baby Laugh 3"); map.put("LongName", "baby_laugh_3"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Spell BMW"); map.put("LongName", "spell_bmw"); sounds.add(map);
	map  = new HashMap<String, String>();
	// Keys made of single letters separated by underscores, as here and at p_o_p, still follow the
	// lowercase-and-underscore form of every other key.
	map.put("Name", "BEW"); map.put("LongName", "b_e_w"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Oh Noooo"); map.put("LongName", "oh_noooo"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Don't"); map.put("LongName", "dont"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Don't Say Dat"); map.put("LongName", "dont_say"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Do it for the Vine"); map.put("LongName", "do_it_for_the_vine"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Give me a Dollar"); map.put("LongName", "give_me_a_dollar_man"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "How about Noooo?"); map.put("LongName", "how_bout_nooo"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Goat Screem"); map.put("LongName", "goat_scream"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "How you doin?"); map.put("LongName", "how_you_doin"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "My name is Jeff"); map.put("LongName", "my_name_is_jeff"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "I gotta a question"); map.put("LongName", "i_gotta_a_question"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "It's Bashing Time"); map.put("LongName", "its_bashing_time"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "No Thanks, Satan"); map.put("LongName", "no_thanks_satan"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Nailed it!"); map.put("LongName", "nailed_it"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "She wasn't ready!"); map.put("LongName", "she_wasnt_ready"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Okayeee"); map.put("LongName", "okayeee"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Okay"); map.put("LongName", "okay"); sounds.add(map);
	map  = new HashMap<String, String>();
	// The key smack_cam_1 carries a digit suffix although no other smack_cam entry appears in this
	// list.
	map.put("Name", "Smack Cam"); map.put("LongName", "smack_cam_1"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "OMG"); map.put("LongName", "omg"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Cool Cool"); map.put("LongName", "cool_cool"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "You Look Dusty!"); map.put("LongName", "you_look_dusty"); sounds.add(map);
	map  = new HashMap<String, String>();
	map.put("Name", "Stop It"); map.put("LongName", "stop_it"); sounds.add(map);
	map  = new HashMap<String, String>();
	// Entry 59, the last one; appending below this line adds index 60 without moving any existing
	// position.
	map.put("Name", "Got Em!"); map.put("LongName", "got_em"); sounds.add(map);

		// The inherited sounds list itself is returned, so callers holding it see later clears and
		// refills of the same object.
		return sounds;
	}
}
