import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Persists two ints, score then levelInfo, as one 8-byte record. Load and save must keep that
 * order.
 */
public final class SettingsStore {

  private RecordStore s;
  private int r, score, levelInfo;

  public SettingsStore() {
    s = null;

    try {
      s = RecordStore.openRecordStore("MOSSettings", true);
    }
    catch (Exception e) {
      throw sneakyThrow(new Exception());
    }

    // Defaults are set before load, so an empty store receives them as its first record.
    reset();
    load();
  }

  private void reset() {
    score = 0;
    levelInfo = 10;
  }

  public final void load() {
    if (s == null)
      return;
    byte v[] = null;
    try {

      if (s.getNumRecords() == 0) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream s = new DataOutputStream(bo);
        try {
          s.writeInt(score);
          s.writeInt(levelInfo);
        }
        catch (IOException _ex) {
          throw new Exception();
        }
        v = bo.toByteArray();
        // The local stream named s hides the field, so the field has to be reached through this.s
        // here.
        r = this.s.addRecord(v, 0, v.length);
      } else {
        // Reads the record whose id is one below the next free id, which is the last one added.
        r = s.getNextRecordID();
        if (r > 0)
          r--;
        v = s.getRecord(r);
        if (v != null) {
          ByteArrayInputStream bi = new ByteArrayInputStream(v);
          DataInputStream s = new DataInputStream(bi);
          score = s.readInt();
          levelInfo = s.readInt();
        } else
          reset();
      }
    }
    catch (Exception _ex) {
      throw sneakyThrow(new Exception());
    }
  }

  public final void save() {
    if (s == null)
      return;

    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    DataOutputStream s = new DataOutputStream(bo);

    try {
      s.writeInt(score);
      s.writeInt(levelInfo);
    }
    catch (IOException _ex) {
      throw sneakyThrow(new Exception());
    }

    byte[] v = bo.toByteArray();
    try {
      this.s.setRecord(r, v, 0, v.length);
    }
    catch (RecordStoreException _ex) {
      throw sneakyThrow(new Exception());
    }
  }

  public final void setScoreDigit(int d, int i) {
    switch (i) {
      case 0:
        // score holds three decimal digits. For example, score 123 with setScoreDigit(7, 1) gives
        // 100 + 70 + 3 = 173. A digit above 9 carries into the next place.
        score = score / 10 * 10 + d;
        break;
      case 1:
        score = score / 100 * 100 + d * 10 + ((score % 10));
        break;
      case 2:
        score = score % 100 + d * 100;
        break;
      default:
        break;
    }
  }

  public final boolean isScoreAtLeast(int v, int i) {
    // Any v of 4 or more passes without reading score, and so does an index outside 0 to 2.
    if (v >= 4)
      return true;
    switch (i) {
      case 0:
        return (score % 10) >= v;
      case 1:
        return (score / 10 % 10) >= v;
      case 2:
        return (score / 100) >= v;
      default:
        return true;
    }
  }

  public final void setLevelUnit(int v) {
    // levelInfo keeps a unit in its last digit and the flag as 10, so the default of 10 means the
    // flag is set with unit 0. A v above 9 spills into the flag.
    levelInfo = levelInfo / 10 * 10 + v;

  }

  public final void setLevelFlag(boolean v) {
    levelInfo = levelInfo % 10 + (v ? 10 : 0);
  }

  public final boolean hasLevelFlag() {
    return levelInfo > 9;
  }

  public final int getLevelUnit() {
    return levelInfo % 10;
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
