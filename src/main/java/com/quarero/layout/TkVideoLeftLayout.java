package com.quarero.layout;

/**
 * 视频在左
 * 
 * */

public class TkVideoLeftLayout {

}
