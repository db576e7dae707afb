/*
 * Rebuilds an AchievementEntity from a Parcel written as a block of tagged fields.
 * createFromParcel gets the block's end position, then loops reading one header per field. The
 * header's field id picks which of eighteen local values to fill, and the matching ParcelReader
 * read consumes that field's payload. Ids outside 1 to 18 are skipped, so extra fields do not stop
 * decoding. After the loop the block is closed and the values go to the constructor in id order.
 */
package achievement;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.achievement.AchievementEntity;

import parcel.ParcelReader;

// A simple parcel creator

public final class AchievementEntityCreator
		implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(Parcel data)
	{
		// Everything up to this position belongs to the block, and the loop stops there.
		int end = ParcelReader.readBlockEnd(data);
		long long15 = 0L;
		long long16 = 0L;
		String string1 = null;
		String string3 = null;
		String string4 = null;
		Uri uri5 = null;
		String string6 = null;
		Uri uri7 = null;
		String string8 = null;
		String string10 = null;
		PlayerEntity player11 = null;
		String string14 = null;
		String string18 = null;
		int int2 = 0;
		int int9 = 0;
		int int12 = 0;
		int int13 = 0;
		// Fields missing from the parcel keep these defaults: null, 0 and 0L, except this float,
		// which stays -1 when field 17 is absent.
		float float17 = -1F;
		while (data.dataPosition() < end)
		{
			int header = ParcelReader.readHeader(data);
			switch (ParcelReader.getFieldId(header))
			{
			case 1:
				string1 = ParcelReader.readString(data, header);
				break;

			case 2:
				int2 = ParcelReader.readInt(data, header);
				break;

			case 3:
				string3 = ParcelReader.readString(data, header);
				break;

			case 4:
				string4 = ParcelReader.readString(data, header);
				break;

			case 5:
				uri5 = ParcelReader.readParcelable(data, header, Uri.CREATOR);
				break;

			case 6:
				string6 = ParcelReader.readString(data, header);
				break;

			case 7:
				uri7 = ParcelReader.readParcelable(data, header, Uri.CREATOR);
				break;

			case 8:
				string8 = ParcelReader.readString(data, header);
				break;

			case 9:
				int9 = ParcelReader.readInt(data, header);
				break;

			case 10:
				string10 = ParcelReader.readString(data, header);
				break;

			case 11:
				player11 = ParcelReader.readParcelable(data, header, PlayerEntity.CREATOR);
				break;

			case 12:
				int12 = ParcelReader.readInt(data, header);
				break;

			case 13:
				int13 = ParcelReader.readInt(data, header);
				break;

			case 14:
				string14 = ParcelReader.readString(data, header);
				break;

			case 15:
				long15 = ParcelReader.readLong(data, header);
				break;

			case 16:
				long16 = ParcelReader.readLong(data, header);
				break;

			case 17:
				float17 = ParcelReader.readFloat(data, header);
				break;

			case 18:
				string18 = ParcelReader.readString(data, header);
				break;

			// Unknown ids must still be skipped, or the next header would be read from inside this
			// field's payload.
			default:
				ParcelReader.skipField(data, header);
				break;
			}
		}
		ParcelReader.finishBlock(data, end);
		// Argument order follows field ids 1 to 18; for example, string14 is the fourteenth
		// argument.
		return new AchievementEntity(string1, int2, string3, string4, uri5, string6, uri7, string8, int9, string10,
				player11, int12, int13, string14, long15, long16, float17, string18);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new AchievementEntity[size];
	}
}
