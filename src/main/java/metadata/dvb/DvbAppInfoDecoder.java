/*
 * Parses a DVB application information section into a Metadata of AppInfoTable entries. It checks
 * the first byte, reads the section length to set an end limit, and skips the header and the
 * common descriptor loop. It then walks each application entry and its descriptors. A class name
 * comes from tag 2 with profile 3, and a base name comes from tag 21. The two are joined into one
 * AppInfoTable. The method returns null when the first byte doesn't match or when no application
 * yields both names.
 */
package metadata.dvb;

import parsing.DefaultFactory;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;

import buffer.MetadataInputBuffer;

import decoder.CharClasses;

import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class DvbAppInfoDecoder extends CharClasses {
  @Override
  public final Metadata parseMetadata(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
    // get() advances the buffer's position, but the parser below reads buffer.array() up to the
    // limit, so the buffer needs an accessible backing array.
    byte packetIndex = buffer.get();
    if (packetIndex !=
            116) {
      return null;
    }
    DefaultFactory dvbParsableByteArray =
        new DefaultFactory(
            buffer.array(), /* limit= */ buffer.limit(), 5, (byte) 0);
    dvbParsableByteArray.skipBits(
        12);
    int sectionLength =
        dvbParsableByteArray.readBits(
                12);
    // getBytePosition counts bytes, while setPosition takes bits, which is why later jumps
    // multiply by 8.
    int limit =
        dvbParsableByteArray.getBytePosition()
            + sectionLength
            -
            4; // Leaves out the last 4 bytes of the section.
    dvbParsableByteArray.skipBits(
        44);
    int applicationInfoLoopLength =
        dvbParsableByteArray.readBits(
                12);
    // Skips the common descriptors without reading them.
    dvbParsableByteArray.skipBytes(
        applicationInfoLoopLength);
    dvbParsableByteArray.skipBits(
        16);
    ArrayList<AppInfoTable> appInfoTables = new ArrayList<>();
    while (dvbParsableByteArray.getBytePosition()
        < limit) { // loop through all applications
      dvbParsableByteArray.skipBits(
          48);
      int applicationId =
          dvbParsableByteArray.readBits(
                  8);
      dvbParsableByteArray.skipBits(
          4);
      int applicationDescriptorsLoopLength =
          dvbParsableByteArray.readBits(
                  12);
      // For example, a loop starting at byte 20 with length 10 ends at 30, and setPosition(30 * 8)
      // below lands on bit 240 whatever the inner loop consumed.
      int applicationDescriptorsLoopEnd =
          dvbParsableByteArray.getBytePosition()
              + applicationDescriptorsLoopLength;
      String className = null;
      String baseClassName = null;
      while (dvbParsableByteArray.getBytePosition()
          < applicationDescriptorsLoopEnd) { // loop through all application descriptors
        int descriptorTag =
            dvbParsableByteArray.readBits(
                    8);
        int descriptorLength =
            dvbParsableByteArray.readBits(
                    8);
        int nextDescriptorIndex =
            dvbParsableByteArray.getBytePosition()
                + descriptorLength;
        if (descriptorTag ==
            2) {
          int applicationProfile =
              dvbParsableByteArray.readBits(
                      16);
          dvbParsableByteArray.skipBits(
                8);
          if (applicationProfile ==
              3) {
            // Each pass reads a length-prefixed name and then skips its length-prefixed
            // parameters. When there are several passes, the last name read wins.
            while (dvbParsableByteArray.getBytePosition() < nextDescriptorIndex) {
              int serviceBoundIndex =
                  dvbParsableByteArray.readBits(
                          8);
              Charset iso8859_1 =
                  Charsets.a;
              byte[] classNameStringBytes = new byte[serviceBoundIndex];
              dvbParsableByteArray.readBytes(
                  serviceBoundIndex, classNameStringBytes);
              className = new String(classNameStringBytes, iso8859_1);
              int numberOfParameters =
                  dvbParsableByteArray.readBits(
                      8);
              for (int i = 0; i < numberOfParameters; i++) {
                  dvbParsableByteArray.skipBytes(
                        dvbParsableByteArray.readBits(
                            8));
              }
            }
          }
        } else if (descriptorTag ==
            21) {
          Charset iso8859_1 =
              Charsets.a;
          byte[] baseClassNameStringBytes = new byte[descriptorLength];
          dvbParsableByteArray.readBytes(
              descriptorLength, baseClassNameStringBytes);
          baseClassName = new String(baseClassNameStringBytes, iso8859_1);
        }
        // Jumping to the descriptor's end skips unrecognized tags and any bytes a handled
        // descriptor left unread.
        dvbParsableByteArray.setPosition(
            nextDescriptorIndex * 8);
      }
      dvbParsableByteArray.setPosition(
          applicationDescriptorsLoopEnd * 8);
      // Only apps with both a className and a baseClassName are kept.
      if (className != null && baseClassName != null) {
        // The stored string is the class name followed directly by the base name, with no
        // separator.
        appInfoTables.add(new AppInfoTable(applicationId, className + baseClassName));
      }
    }
    return !appInfoTables.isEmpty() ? new Metadata(appInfoTables) : null;
  }
}
