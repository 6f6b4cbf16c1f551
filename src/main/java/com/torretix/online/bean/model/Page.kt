package com.torretix.online.bean.model

class Page {
    /**
     * next : 2
     * start : 0
     * total : 9
     * offset : 0
     * prev : null
     * page : 1
     * counts : 9
     * pages_total : 1
     * end : 9
     * limit : 10
     */
    var next:Int = 0
    var start:Int=0
    /**
     * Counts arrive as strings here while the page numbers are Ints, so callers must parse them.
     */
    var total:String?=null
    var offset:String?=null
    /**
     * Holds null on the first page, so its type is left open.
     */
    var prev:Any?=null
    var page:Int=0
    var counts:String?=null
    var pages_total:Int =0
    var end:Int =0
    var limit:String?=null
}
