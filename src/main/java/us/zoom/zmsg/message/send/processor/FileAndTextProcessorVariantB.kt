/*
 * Subclass of FileAndTextProcessor that adds no behaviour and only passes the emitter on.
 */
package us.zoom.zmsg.message.send.processor

import us.zoom.proguard.RequestEmitter

class FileAndTextProcessorVariantB(emitter: RequestEmitter) : FileAndTextProcessor(emitter)
