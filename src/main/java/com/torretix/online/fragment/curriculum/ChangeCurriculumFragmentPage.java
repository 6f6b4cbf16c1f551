/*
 * Registers ChangeCurriculumFragment unchanged as a page, with a @Page name that differs from its
 * class name.
 */
package com.torretix.online.fragment.curriculum;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "CommonCurriculumFragment")
public class ChangeCurriculumFragmentPage extends ChangeCurriculumFragment {

}
