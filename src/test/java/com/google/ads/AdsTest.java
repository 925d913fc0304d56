/*
 * Tests classes of the com.google.ads package by their outputs: the bytes written to a stream, the
 * AdSize found for each size name, the URLs and statuses, and what two runnables record and log.
 * Each check pins exact values, so any change to byte layout, enum order or log text fails here.
 */
package com.google.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
   // Bytes, varints and tags are buffered until flushed.
   @Test
   public void writesBytesVarintsAndTags() throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      aa writer = aa.a(out);
      writer.a(0x17F);
      writer.b(127);
      writer.b(300);
      writer.a(1, 2);
      writer.a(new byte[] {9, 8, 7}, 2);
      // None of the five writes above has reached the stream before the no-argument call at the
      // next step.
      assertEquals(0, out.size());
      writer.a();
      assertArrayEquals(new byte[] {0x7F, 0x7F, (byte) 0xAC, 0x02, 0x0A, 9, 8}, out.toByteArray());
   }

   @Test
   public void writesLongerThanTheBufferArriveWhole() throws IOException {
      byte[] big = new byte[9000];
      for(int i = 0; i < big.length; i++) {
         // The cast wraps every 256 values; for example, index 300 holds 44.
         big[i] = (byte) i;
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      aa writer = aa.a(out);
      writer.a(5);
      writer.a(big, 9000);
      writer.a(big, 5000);
      writer.a();
      ByteArrayOutputStream expected = new ByteArrayOutputStream();
      expected.write(5);
      expected.write(big, 0, 9000);
      expected.write(big, 0, 5000);
      // The output must equal one leading byte followed by both slices of the array, in order and
      // unsplit.
      assertArrayEquals(expected.toByteArray(), out.toByteArray());
      // without a stream a full buffer cannot drain
      try {
         aa.a((OutputStream) null).a(big, 5000);
         fail();
      } catch (aa.a e) {
      }
   }

   // Size names, ad URLs and statuses.
   @Test
   public void namesUrlsAndStatuses() {
      ae sizes = new ae();
      assertEquals(asList(AdSize.b, AdSize.c, AdSize.d, AdSize.e, AdSize.f), asList(sizes.get("banner"),
            sizes.get("mrec"), sizes.get("fullbanner"), sizes.get("leaderboard"), sizes.get("skyscraper")));
      // An unknown name gives null rather than a default size.
      assertNull(sizes.get("huge"));
      List<String> shown = asList("i");
      ak urls = new ak(null, "click", "ad", shown, null, null);
      // The first value is null here, and string concatenation prints it as the word null.
      assertEquals("null click ad", urls.a() + " " + urls.b() + " " + urls.c());
      assertSame(shown, urls.d());
      try {
         // A non-null first value with a null second one must throw IllegalArgumentException.
         new ak("track", null, "ad", shown, null, null);
         fail();
      } catch (IllegalArgumentException e) {
      }
      assertEquals("[AD, NO_FILL, ERROR, TIMEOUT, NOT_FOUND, EXCEPTION]", asList(al.a.values()).toString());
   }

   @Test
   public void runnablesFinishUnderLockAndDestroyAdapters() {
      ag owner = new ag();
      ad response = new ad();
      new ah(owner, response, new c_2()).run();
      // The two recorded calls must come in this order, the first made unlocked and the second
      // locked.
      assertEquals(asList("access$2100 locked=false", "access$2300 locked=true"), owner.calls);
      assertSame(response, owner.a);

      List<String> destroyed = new ArrayList<String>();
      new an(new am("None", null)).run();
      new an(new am("Good", () -> destroyed.add("good"))).run();
      new an(new am("Bad", () -> {
         throw new IllegalStateException();
      })).run();
      // Of the three adapters, only Good's callback ran; None has no callback, and Bad's throws.
      assertEquals(asList("good"), destroyed);
      List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
      // Bad's exception is caught and logged under the Ads tag with the adapter's name instead of
      // being rethrown, since the test goes on after that run.
      assertEquals(2, logs.size());
      assertTrue(logs.get(0).msg.startsWith("Called destroy() for adapter with class: "));
      assertEquals("Error while destroying adapter (Bad):", logs.get(1).msg);
      assertTrue(logs.get(1).throwable instanceof IllegalStateException);
   }
}
