/*
 * Keeps one process-wide static map from number string to a Profile snapshot holding a name,
 * image, call counts and a record list. addProfile replaces any entry under the same key, and
 * getProfile returns null when none exists. reset is an instance method but swaps out the shared
 * static map, so it clears entries for every caller. After construction a Profile lets only its
 * record list be replaced.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.graphics.Bitmap;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfileCache {

    /**
     * Static, so entries survive across screens until reset runs or the process ends.
     */
    private static Map<String, Profile> profiles = new HashMap<>();

    public static class Profile {
        private String name = null;
        private Bitmap profileImage = null;
        private int totalCalls = 0;
        private int totalIncomingCalls = 0;
        private int totalOutgoingCalls = 0;
        private List<Record> recordsListView;

        public Profile(String name, Bitmap profileImage, int totalCalls, int totalIncomingCalls, int totalOutgoingCalls, List<Record> recordsListView) {
            this.name = name;
            this.profileImage = profileImage;
            this.totalCalls = totalCalls;
            this.totalIncomingCalls = totalIncomingCalls;
            this.totalOutgoingCalls = totalOutgoingCalls;
            this.recordsListView = recordsListView;
        }

        public List<Record> getList() {
            return this.recordsListView;
        }

        public String getName() {
            return this.name;
        }

        public Bitmap getProfileImage() {
            return this.profileImage;
        }

        public int getTotalCalls() {
            return this.totalCalls;
        }

        public int getTotalIncomingCalls() {
            return this.totalIncomingCalls;
        }

        public int getTotalOutgoingCalls() {
            return this.totalOutgoingCalls;
        }

        /**
         * The only mutator: the counts and image stay as they were when the profile was built,
         * even if the new list differs.
         */
        public void setList(List<Record> recordsListView) {
            this.recordsListView = recordsListView;
        }
    }

    public static void addProfile(String number, Profile profile) {
        profiles.put(number, profile);
    }

    public static Profile getProfile(String number) {
        Profile profile = null;
        try {
            // A missing key, or a null one since the map is a HashMap, yields null rather than an
            // exception.
            profile = profiles.get(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return profile;
    }

    public void reset() {
        profiles = new HashMap<>();
    }
}
