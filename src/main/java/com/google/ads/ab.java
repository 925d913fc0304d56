package com.google.ads;

final class ab {
   // The protobuf field tag: the field number shifted left three bits, or'ed with the wire type.
   static int a(int fieldNumber, int wireType) {
      return fieldNumber << 3 | wireType;
   }
}
