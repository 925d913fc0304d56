package com.google.ads;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Buffers bytes and varints for an OutputStream. a is the buffer, b its capacity, c the fill
 * position and d the total byte count.
 */
public final class aa {
   public static final class a extends IOException {
      a() {
         super("CodedOutputStream was writing to a flat byte array and ran out of space.");
      }
   }

   private final byte[] a;
   private final int b;
   private final OutputStream e;
   private int c;
   private int d = 0;

   private aa(OutputStream out, byte[] buffer) {
      this.e = out;
      this.a = buffer;
      this.c = 0;
      this.b = buffer.length;
   }

   public static aa a(OutputStream out) {
      return new aa(out, new byte[4096]);
   }

   /**
    * Drains the buffer. Without a stream the buffer cannot be emptied, so it throws aa.a.
    */
   private void b() throws IOException {
      if(this.e == null) {
         throw new aa.a();
      } else {
         this.e.write(this.a, 0, this.c);
         this.c = 0;
      }
   }

   public final void a() throws IOException {
      if(this.e != null) {
         this.b();
      }

   }

   /**
    * Keeps only the low 8 bits and flushes first when the buffer is full.
    */
   public final void a(int value) throws IOException {
      byte data = (byte)value;
      if(this.c == this.b) {
         this.b();
      }

      byte[] buf = this.a;
      int index = this.c;
      this.c = index + 1;
      buf[index] = data;
      ++this.d;
   }

   public final void a(int fieldNumber, int wireType) throws IOException {
      // Writes the tag from ab.a as a varint.
      this.b(ab.a(fieldNumber, wireType));
   }

   /**
    * Writes the first length bytes of the array.
    */
   public final void a(byte[] bytes, int length) throws IOException {
      int space = this.b - this.c;
      if(space >= length) {
         System.arraycopy(bytes, 0, this.a, this.c, length);
         this.c += length;
      } else {
         // fill the buffer, flush it, then buffer or write through what is left
         int chunk = this.b - this.c;
         System.arraycopy(bytes, 0, this.a, this.c, chunk);
         int offset = 0 + chunk;
         length -= chunk;
         this.c = this.b;
         // The split path counts the chunk here and the remainder below, so d grows by the full
         // original length.
         this.d = chunk + this.d;
         this.b();
         // A remainder that fits is buffered; a larger one goes straight to the stream, leaving c
         // at 0.
         if(length <= this.b) {
            System.arraycopy(bytes, offset, this.a, 0, length);
            this.c = length;
         } else {
            this.e.write(bytes, offset, length);
         }
      }

      this.d += length;
   }

   // Writes the value seven bits at a time; the high bit marks that more bytes follow.
   public final void b(int value) throws IOException {
      while(true) {
         int high = value & -128;
         if(high == 0) {
            this.a(value);
            return;
         }

         int low = value & 127;
         int next = low | 128;
         this.a(next);
         value = value >>> 7;
      }
   }
}
