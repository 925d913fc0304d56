package com.google.ads;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Buffers bytes and varints for an OutputStream.
 */
public final class aa {
   public static final class a extends IOException {
      a() {
         super("CodedOutputStream was writing to a flat byte array and ran out of space.");
      }
   }

   private final byte[] buffer;
   private final int limit;
   private final OutputStream output;
   private int position;
   private int totalBytesWritten = 0;

   private aa(OutputStream out, byte[] buffer) {
      this.output = out;
      this.buffer = buffer;
      this.position = 0;
      this.limit = buffer.length;
   }

   public static aa a(OutputStream out) {
      return new aa(out, new byte[4096]);
   }

   /**
    * Drains the buffer. Without a stream the buffer cannot be emptied, so it throws aa.a.
    */
   private void refreshBuffer() throws IOException {
      if(this.output == null) {
         throw new aa.a();
      } else {
         this.output.write(this.buffer, 0, this.position);
         this.position = 0;
      }
   }

   public final void a() throws IOException {
      if(this.output != null) {
         this.refreshBuffer();
      }

   }

   /**
    * Keeps only the low 8 bits and flushes first when the buffer is full.
    */
   public final void a(int value) throws IOException {
      if(this.position == this.limit) {
         this.refreshBuffer();
      }

      this.buffer[this.position++] = (byte)value;
      ++this.totalBytesWritten;
   }

   public final void a(int fieldNumber, int wireType) throws IOException {
      // Writes the tag from ab.a as a varint.
      this.b(ab.a(fieldNumber, wireType));
   }

   /**
    * Writes the first length bytes of the array.
    */
   public final void a(byte[] bytes, int length) throws IOException {
      int space = this.limit - this.position;
      if(space >= length) {
         System.arraycopy(bytes, 0, this.buffer, this.position, length);
         this.position += length;
      } else {
         // fill the buffer, flush it, then buffer or write through what is left
         int chunk = this.limit - this.position;
         System.arraycopy(bytes, 0, this.buffer, this.position, chunk);
         int offset = chunk;
         length -= chunk;
         this.position = this.limit;
         // The split path counts the chunk here and the remainder below, so totalBytesWritten grows
         // by the full original length.
         this.totalBytesWritten = chunk + this.totalBytesWritten;
         this.refreshBuffer();
         // A remainder that fits is buffered; a larger one goes straight to the stream, leaving
         // position at 0.
         if(length <= this.limit) {
            System.arraycopy(bytes, offset, this.buffer, 0, length);
            this.position = length;
         } else {
            this.output.write(bytes, offset, length);
         }
      }

      this.totalBytesWritten += length;
   }

   // Writes the value seven bits at a time; the high bit marks that more bytes follow.
   public final void b(int value) throws IOException {
      while(true) {
         if((value & -128) == 0) {
            this.a(value);
            return;
         }

         this.a(value & 127 | 128);
         value = value >>> 7;
      }
   }
}
