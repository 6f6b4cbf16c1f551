package com.torretix.online.fragment.teacher;

/**
 * The teacher detail screen under its older name; all behaviour is TeacherDetailFragmentPage's.
 */
public class TeacherDetailFragment extends TeacherDetailFragmentPage {

}
