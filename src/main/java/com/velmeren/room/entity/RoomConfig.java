package com.velmeren.room.entity;

/**
 * The room's connection settings as the room SDK hands them out; the classroom reads the server lines it may switch
 * between.
 */
public class RoomConfig {
    /** One server line of the room, by its name (what switchService takes). */
    public static class CourseAddress {
        private final String name;

        public CourseAddress(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** Two entries for the same line are the same line (the classroom drops repeated ones). */
        @Override
        public boolean equals(Object o) {
            return o instanceof CourseAddress && java.util.Objects.equals(name, ((CourseAddress) o).name);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hashCode(name);
        }
    }
}
